/*
 * Checks the daily reminder alarms and the notifications they post, through Robolectric's shadow
 * of the AlarmManager held in fields. The first test launches twice to show that only the first
 * launch schedules alarms. The second test schedules the alarms directly through ConstantData,
 * fires each one, checks the posted notification, and then checks that the chapter list still
 * loads.
 */
package basic.math.freeapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import basic.math.freeapp.Activity.SplaceActivity;
import basic.math.freeapp.global.AlarmReceiver;
import basic.math.freeapp.global.AlarmReceiver1;
import basic.math.freeapp.global.ConstantData;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    private final ShadowAlarmManager alarms = shadowOf(alarmManager);

    @Test
    public void firstLaunchAloneSchedulesTheTwoDailyAlarms() throws Exception {
        Host.launch();
        List<ShadowAlarmManager.ScheduledAlarm> scheduled = alarms.getScheduledAlarms();
        assertEquals(2, scheduled.size());
        // Alarms are expected in scheduling order: 10:00 for AlarmReceiver, then 18:30 for
        // AlarmReceiver1.
        String[][] expected = {{"10:00", AlarmReceiver.class.getName()}, {"18:30", AlarmReceiver1.class.getName()}};
        for (int i = 0; i < 2; i++) {
            Calendar at = Calendar.getInstance();
            at.setTimeInMillis(scheduled.get(i).getTriggerAtMs());
            // The trigger time is read as hours and minutes in the JVM's default time zone, so a
            // trigger at 18:30 formats as "18:30".
            assertEquals(expected[i][0], String.format("%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)));
            assertEquals(AlarmManager.INTERVAL_DAY, scheduled.get(i).getIntervalMs());
            assertEquals(expected[i][1], shadowOf(scheduled.get(i).operation).getSavedIntent().getComponent().getClassName());
            // Cancelling both empties the list, so any alarm seen after the second launch would
            // have been scheduled by that launch.
            alarmManager.cancel(scheduled.get(i).operation);
        }
        Host.launch();
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }

    @Test
    public void alarmsOnAFreshInstallPostAChapterAndKeepTheList() throws Exception {
        // These are the titles in their raw forms, untrimmed and in mixed case, because the
        // notification text is expected to carry a title as stored.
        List<String> titles = Arrays.asList("Numbers", "addition", " subtraction ", "Multiplication", "Division",
                "fractions", "Decimals", "Percentages");
        ConstantData.setalarm(app);
        ConstantData.setalarm1(app);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            app.getDatabasePath("basic_math").delete(); // each receiver on a fresh install
            alarm.operation.send();
            Host.idle();
            Notification notification = shadowOf(notifications).getNotification(0);
            String text = Host.bigViewText(notification);
            assertTrue(text.startsWith("Read About : "));
            // The text must be the prefix followed by one whole title, for example "Read About :
            // fractions".
            assertTrue(titles.contains(text.substring("Read About : ".length())));
            assertEquals(SplaceActivity.class.getName(),
                    shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
        }
        // Launching after the receivers ran checks that all eight chapters can still be listed.
        MainActivity main = Host.launch();
        assertEquals(8, Host.texts(main.findViewById(R.id.rv_chapter), R.id.chapter_title).size());
    }
}
