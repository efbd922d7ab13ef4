package com.welnera.playtube.music.streamservice;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Parcel;

import com.welnera.playtube.music.app.App;

/**
 * The app as Android runs it across processes: an Intent handed to startService is copied
 * through a Parcel at once, as the system's IPC copies it, so later changes to its extras do not
 * reach the service.
 */
public class IpcApp extends App {
    @Override
    public ComponentName startService(Intent service) {
        Parcel parcel = Parcel.obtain();
        try {
            service.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return super.startService(Intent.CREATOR.createFromParcel(parcel));
        } finally {
            parcel.recycle();
        }
    }
}
