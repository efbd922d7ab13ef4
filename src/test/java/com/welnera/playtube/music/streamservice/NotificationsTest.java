/*
 * Checks the reminder notifications: the daily alarm that MainActivity schedules, the notification
 * NotifyService posts from the SuggestNotification texts, and one posted through the
 * NotificationPusher broadcast. The alarm test moves the default time zone so that the local hour
 * is fixed. An After method restores the old zone, because TimeZone.setDefault affects the whole
 * JVM.
 */
package com.welnera.playtube.music.streamservice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.welnera.playtube.R;
import com.welnera.playtube.music.MainActivity;
import com.welnera.playtube.music.MainScreen;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import unnamed.TestApi;

@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Saved at construction, before any test changes the default.
     */
    private final TimeZone timeZone = TimeZone.getDefault();

    private List<String> suggestions() {
        return Arrays.asList(app.getResources().getStringArray(R.array.SuggestNotification));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * The alarm that MainActivity schedules two seconds after it starts, in a time zone where it
     * is now the given hour of the day.
     */
    private ShadowAlarmManager.ScheduledAlarm reminderScheduledAt(int hour) throws Exception {
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // Picks a whole-hour GMT offset in -12..11 that turns the current UTC hour into the wanted
        // local hour. For hour 10 at 14 UTC, (10 - 14 + 36) % 24 - 12 = -4, giving GMT-4.
        int offset = (hour - utcHour + 36) % 24 - 12;
        // Locale.US keeps the digits ASCII, and %+d always writes the sign, giving names such as
        // GMT-4 or GMT+8.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+d", offset)));
        MainScreen main = MainScreen.start();
        // Lets two seconds pass on the main looper's clock so the delayed scheduling runs before
        // the screen closes.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        main.close();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        return shadowOf(alarms).getNextScheduledAlarm();
    }

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(timeZone);
    }

    @Test
    public void theDailyReminderIsSetForSixPmAndStartsNotifyService() throws Exception {
        TestApi.start();
        // At 10 local time, the next 18:00 is later today.
        ShadowAlarmManager.ScheduledAlarm alarm = reminderScheduledAt(10);
        Calendar at = Calendar.getInstance();
        int today = at.get(Calendar.DAY_OF_YEAR);
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(today, at.get(Calendar.DAY_OF_YEAR));
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(AlarmManager.RTC, alarm.type);
        // A repeating interval of one day: 24 * 60 * 60 * 1000 = 86400000 ms.
        assertEquals(86400000, alarm.interval);
        ShadowPendingIntent operation = shadowOf(alarm.operation);
        assertTrue(operation.isServiceIntent());
        assertEquals(NotifyService.class.getName(), operation.getSavedIntent().getComponent().getClassName());

        // At 20 local time, today's 18:00 has passed, so the alarm falls on tomorrow.
        alarm = reminderScheduledAt(20);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_YEAR, 1);
        at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DAY_OF_YEAR), at.get(Calendar.DAY_OF_YEAR));
        assertEquals(18, at.get(Calendar.HOUR_OF_DAY));
    }

    @Test
    public void notifyServicePostsTheReminderAndStops() {
        // NotifyService is started directly with the INTENT_NOTIFY extra set, and startCommand
        // delivers the intent as the system would.
        Intent start = new Intent(app, NotifyService.class).putExtra("com.example.tut.service.INTENT_NOTIFY", true);
        ServiceController<NotifyService> service = Robolectric.buildService(NotifyService.class, start).create().startCommand(0, 1);
        // The reminder is posted under id 123. Its title is the app name and its text is one of
        // the suggestion strings. Tapping it opens MainActivity, and the service stops itself
        // afterwards.
        Notification posted = shadowOf(notifications()).getNotification(123);
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle());
        assertTrue(suggestions().contains(shadowOf(posted).getContentText().toString()));
        assertEquals(MainActivity.class.getName(),
                shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
    }

    @Test
    public void aPushedNotificationIsPostedUnderItsId() {
        app.sendBroadcast(new Intent(NotificationPusher.ACTION_PUSH_NOTIFICATION)
                .setPackage(app.getPackageName()).putExtra(NotificationPusher.EXTRA_NOTIFICATION_ID, 7));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Notification posted = shadowOf(notifications()).getNotification(7);
        assertEquals(app.getString(R.string.app_name), shadowOf(posted).getContentTitle());
        assertTrue(suggestions().contains(shadowOf(posted).getContentText().toString()));
    }
}
