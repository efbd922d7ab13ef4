/*
 * Registers a repeating alarm that starts the notification service once a day, first at the time
 * held by the given Calendar. Nothing is scheduled until run is called.
 */
package unnamed;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.welnera.playtube.music.streamservice.NotifyService;

import java.util.Calendar;

/**
 * 注册一个每日通知
 * */
public class DailyNotifyTask implements Runnable {

    private final AlarmManager alarmManager;
    private final Context context;
    private final Calendar calendar;

    public DailyNotifyTask(Context context, Calendar date) {
        this.context=context;
        this.alarmManager= (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        this.calendar=date;
    }
    @Override
    public void run() {
        //intent to be schedule
        Intent intent = new Intent(this.context, NotifyService.class);
        intent.putExtra("com.example.tut.service.INTENT_NOTIFY", true);

        //schedule the service
        PendingIntent pendingIntent = PendingIntent.getService(this.context, 0, intent, 0);

        /*
           * setRepeating() lets you specify a precise custom interval--in this case,
           * 1 day
           */
        alarmManager.setRepeating(AlarmManager.RTC, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);

    }
}
