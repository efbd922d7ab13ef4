/*
 * Receives a broadcast with the push_notification action and posts a notification. Its title is
 * the app name and its text is a random line from the SuggestNotification string array. Broadcasts
 * with other actions are ignored.
 */
package com.welnera.playtube.music.streamservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.welnera.playtube.R;

import java.util.Random;

public class NotificationPusher extends BroadcastReceiver {
    public static String NOTIFICATION_SERVICE = Context.NOTIFICATION_SERVICE;
    public static String ACTION_PUSH_NOTIFICATION = "push_notification";
    public static String EXTRA_NOTIFICATION_ID = "notification-id";

    @Override
    public void onReceive(Context context, Intent intent) {
        if(intent.getAction().equals(ACTION_PUSH_NOTIFICATION)){
            String[] notifications = context.getResources().getStringArray(R.array.SuggestNotification);
            Random rand = new Random();
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // nextInt(length) picks an index from 0 to length-1, so every line of the array can be
            // chosen; an empty array would make nextInt throw.
            Notification notification = buildNotification(context, notifications[rand.nextInt(notifications.length)]);
            // The id comes from the intent extra and defaults to 0. Posting again with the same id
            // replaces the earlier notification instead of adding a second one.
            int id = intent.getIntExtra(EXTRA_NOTIFICATION_ID, 0);
            nm.notify(id, notification);
        }
    }

    private Notification buildNotification(Context context, String body){
        Notification.Builder builder = new Notification.Builder(context);
        builder.setContentTitle(context.getString(R.string.app_name));
        builder.setContentText(body);
        builder.setSmallIcon(R.drawable.app_icon);
        return builder.build();
    }
}
