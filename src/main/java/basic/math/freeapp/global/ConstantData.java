/*
 * Schedules two daily repeating wake-up alarms: AlarmReceiver at 10:00 and AlarmReceiver1 at
 * 18:30, local time. Each method wraps its receiver in a broadcast PendingIntent, sets a calendar
 * to today at the target time, and hands both to setRepeating with a one-day interval.
 */
package basic.math.freeapp.global;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.Calendar;

public class ConstantData {

    public static void setalarm(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, AlarmReceiver.class);
        // FLAG_CANCEL_CURRENT replaces an earlier PendingIntent for this receiver, so a repeat
        // call reschedules the alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only the clock fields change, so the date stays today. If this is called at 14:00, the
        // trigger is 10:00 today, which is already past, so the alarm fires at once.
        calendar.set(Calendar.HOUR_OF_DAY, 10); // 控制时
        calendar.set(Calendar.MINUTE, 0);      //控制分
        calendar.set(Calendar.SECOND, 0);      //控制秒

        Log.d("Alaram Time", String.valueOf(calendar));
// 循环闹钟
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);



    }

    public static void setalarm1(Context context) {
        AlarmManager am = (AlarmManager) context
                .getSystemService(Context.ALARM_SERVICE);

        Intent alarmIntent = new Intent(context, AlarmReceiver1.class);
        // Request code 1 keeps this PendingIntent apart from the morning one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 18); // 控制时
        calendar.set(Calendar.MINUTE, 30);      //控制分
        calendar.set(Calendar.SECOND, 0);      //控制秒

        Log.d("Alaram Time", String.valueOf(calendar));
// 循环闹钟
        am.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);



    }

}
