/*
 * Listens for system broadcasts about the screen turning on or off, the user unlocking, and system
 * dialogs closing, and turns them into calls on one HardwareListener. The constructor builds the
 * intent filter. The owner then sets a listener and calls register, and later calls unregister on
 * the same receiver. onReceive does nothing until a listener is set. A dialogs-closed broadcast is
 * split by its reason extra into home-key and recent-apps calls.
 */
package com.welnera.playtube.music.streamservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HardwareReceiver extends BroadcastReceiver{
    private static final String TAG = "HardwareReceiver";
    private Context context;
    private IntentFilter filter;

    private HardwareListener listener;

    final String homeKeyReason = "homekey";
    final String reasonExtraKey = "reason";
    final String recentAppsReason = "recentapps";


    /**
     * The context is kept so register and unregister act on the same one. Actions in this filter
     * that onReceive does not match, such as the media button or answer actions, produce no
     * listener call.
     */
    public HardwareReceiver(Context context){
        this.context = context;
        this.filter = new IntentFilter();

        filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        filter.addAction(Intent.ACTION_MEDIA_BUTTON);
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_ANSWER);
        filter.addAction(Intent.ACTION_USER_PRESENT);
    }

    public void setListener(HardwareListener listener) {
        this.listener = listener;
    }

    public void register(){
        context.registerReceiver(this, filter);
    }

    public void unregister(){
        context.unregisterReceiver(this);
    }

    @Override
    public void onReceive(Context context, Intent intent){
        String action = intent.getAction();
        if(listener == null) return;
        if(action.equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)){
            String reason = intent.getStringExtra(reasonExtraKey);
            // A dialogs-closed broadcast without a reason extra is ignored, and so is any reason
            // other than the two known strings.
            if(reason == null) return;

            if(reason.equals(homeKeyReason)) {
                listener.onHomeKey();
            }else if(reason.equals(recentAppsReason)){
                listener.onRecentApps();
            }
        }else if(action.equals(Intent.ACTION_SCREEN_OFF)){
            // screen off
            listener.onScreenOff();
        }else if(action.equals(Intent.ACTION_SCREEN_ON)){
            // screen on
            listener.onScreenOn();
        }else if(action.equals(Intent.ACTION_USER_PRESENT)){
            // user present
            listener.onUserPresent();
        }
    }

    public interface HardwareListener{
        void onHomeKey();
        void onRecentApps();
        void onScreenOn();
        void onScreenOff();
        void onUserPresent();
    }
}
