package com.welnera.playtube.music.streamservice;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import java.util.Calendar;

import unnamed.DailyNotifyTask;

/**
 * Sticky service that clients bind to so they can call schedule(). After being killed it is
 * recreated with a null intent, which onStartCommand only logs.
 */
public class ScheduleService extends Service {
    // Binder given to clients
    private final IBinder binder = new ScheduleBinder();

    /**
     * Class for clients to access.
     */
    public class ScheduleBinder extends Binder {
        public ScheduleService getService() {
            // Return this instance so clients can call public methods
            return ScheduleService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("ScheduleService", "Received start id " + startId + ": " + intent);
        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Start schedule
     */
    public void schedule(Calendar ringtime){
        // Calling run() directly executes the task synchronously on the caller's thread; no new
        // thread is started.
        new DailyNotifyTask(this, ringtime).run();
    }
}
