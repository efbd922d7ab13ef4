/*
 * When started with the boolean extra set to true, posts one notification with a random suggestion
 * line and then stops itself. Tapping the notification opens MainActivity with a start_workout
 * extra, and auto-cancel removes the notification on that tap. The notification manager is fetched
 * in onCreate, which runs before onStartCommand, so showNotification can rely on it being set.
 */
package com.welnera.playtube.music.streamservice;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.welnera.playtube.R;
import com.welnera.playtube.music.MainActivity;

import java.util.Random;

public class NotifyService extends Service {
    // Binder given to clients
    private final IBinder binder = new NotifyBinder();

    private NotificationManager notificationManager;

    /**
     * Class for clients to access.
     */
    public class NotifyBinder extends Binder {
    }

    @Override
    public void onCreate() {
        Log.i("NotifyService", "onCreate()");
        notificationManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i("LocalService", "Received start id " + startId + ": " + intent);
        // A start without this extra set to true only logs and posts nothing.
        if(intent.getBooleanExtra("com.example.tut.service.INTENT_NOTIFY", false))
            showNotification();

        // START_NOT_STICKY means the system does not recreate this service after killing it.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding returns a binder with no methods, so bound clients cannot call into the service
        // through it.
        return binder;
    }

    private void showNotification() {
        Intent startMainActivity = new Intent(this, MainActivity.class);
        // Add in extra
        startMainActivity.putExtra("start_workout", "started");
        PendingIntent pintent = PendingIntent.getActivity(this, 0, startMainActivity, 0);

        Notification.Builder builder = new Notification.Builder(this);
        Context context = getApplicationContext();
        String[] notifications = context.getResources().getStringArray(R.array.SuggestNotification);
        Random rand = new Random();

        builder.setContentIntent(pintent)
                .setSmallIcon(R.drawable.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(this.getResources(),
                        R.drawable.app_icon))
                .setTicker(getApplicationContext().getResources().getString(R.string.app_name))
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(notifications[rand.nextInt(notifications.length)]);

        // Notification.Builder has no build() before API 16, so getNotification() is used there.
        // Both branches use the fixed id 123, so a newer suggestion replaces one that is still
        // shown.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
          notificationManager.notify( 123, builder.getNotification());
        } else {
          notificationManager.notify( 123, builder.build());
        }

        // The service stops after one notification, so each new notification needs a fresh start.
        stopSelf();
    }
}
