/*
 * Drives the app by hand. main runs the single @Test through JUnitCore so that the Robolectric
 * runner supplies the Android environment. The test starts the ad server, launches the app through
 * Host, then reads commands line by line until quit or the end of input. Each command acts on the
 * shared main field and prints what the screen shows, which intents were started, the fired alarms
 * or the clicks the server recorded. The server command can stop the server and null the field, so
 * every use checks for null, and the finally block stops whichever server is still running.
 */
package basic.math.freeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import adserver.AdServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Date;
import java.util.List;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * The start (README): runs the app from its launcher under Robolectric with the ad-server stand-in
 * on this machine, prints each tab, then takes commands from standard input (type help).
 * Not a test: surefire does not pick it up.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private AdServer adServer;
    private MainActivity main;

    /**
     * Calling run directly would skip the Robolectric runner and so give no Android environment;
     * the exit code is 0 only when no test failed.
     */
    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(AppStart.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        adServer = new AdServer(AdServer.PORT);
        try {
            launch();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            System.out.print("> ");
            // The update clause prints the next prompt after each command. A blank line splits to
            // the single word "" and falls through to the help text.
            for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); System.out.print("> ")) {
                command(line.trim().split("\\s+"));
            }
        } finally {
            if (adServer != null) {
                adServer.stop();
            }
        }
    }

    private void command(String[] words) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        switch (words[0]) {
            case "launch":
                launch();
                break;
            case "tap":
                // Typed numbers are 1-based while Host.tap takes the 0-based adapter position, so
                // tap 3 opens the row at position 2. A missing or non-numeric number throws out of
                // command and ends the session.
                Host.tap(main, R.id.rv_chapter, Integer.parseInt(words[1]) - 1);
                System.out.println("Chapter: " + Host.texts(main.getWindow().getDecorView(), R.id.view_chapter_title)
                        + " " + Host.texts(main.getWindow().getDecorView(), R.id.view_chapter_desc));
                break;
            case "back":
                main.onBackPressed();
                Host.idle();
                printTabs();
                break;
            case "rate":
            case "share":
                // rate and share use one branch and pick the button by the word that was typed.
                main.findViewById(words[0].equals("rate") ? R.id.btn_rate : R.id.btn_share).performClick();
                printStarted();
                break;
            case "app":
                Host.tap(main, R.id.rv_other_app, Integer.parseInt(words[1]) - 1);
                // The tap can start a click-status call, so this waits for OkHttp's running calls
                // before the recorded clicks are read.
                Host.awaitNetwork();
                printStarted();
                if (adServer != null && !adServer.clicks.isEmpty()) {
                    // Only the latest click is printed; the list holds every click since this
                    // server object was created.
                    int[] click = adServer.clicks.get(adServer.clicks.size() - 1);
                    System.out.println("Ad server recorded click-status ad_req_id=" + click[0] + " click_status=" + click[1]);
                }
                break;
            case "alarms":
                ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
                for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
                    System.out.println("Alarm at " + new Date(alarm.getTriggerAtMs()) + ", every " + alarm.getIntervalMs() + " ms: firing");
                    // Sends each scheduled PendingIntent now instead of waiting for its trigger
                    // time, then idles the looper so that the receiver's notification is posted
                    // before it is read.
                    alarm.operation.send();
                    Host.idle();
                    printNotification(app);
                }
                break;
            case "wipe":
                // Clears the basic_meths preferences and deletes the basic_math database, so the
                // next launch starts with no stored data.
                app.getSharedPreferences("basic_meths", Context.MODE_PRIVATE).edit().clear().commit();
                app.getDatabasePath("basic_math").delete();
                System.out.println("App data cleared, as on a fresh install.");
                break;
            case "server":
                if (adServer != null) {
                    // A running server is stopped first, so "server on" restarts with zero
                    // requests and clicks, while "server off" or a bare "server" leaves none
                    // running.
                    adServer.stop();
                    adServer = null;
                }
                if (words.length > 1 && words[1].equals("on")) {
                    adServer = new AdServer(AdServer.PORT);
                }
                System.out.println("Ad server " + (adServer == null ? "stopped" : "running"));
                break;
            case "nostore":
                Host.withoutStoreApp();
                System.out.println("Now only a browser takes links; no app takes market: links.");
                break;
            default:
                System.out.println("Commands: launch, tap N, back, rate, share, app N, alarms, wipe,"
                        + " server on|off, nostore, quit");
        }
    }

    private void launch() throws Exception {
        // The count is taken before the launch so that only a toast shown during this launch is
        // printed.
        int toasts = ShadowToast.shownToastCount();
        main = Host.launch();
        if (adServer != null) {
            // The count is cumulative for this server object, so it includes requests from earlier
            // launches.
            System.out.println("Ad server answered " + adServer.requests.get() + " list request(s) so far");
        }
        printTabs();
        if (ShadowToast.shownToastCount() > toasts) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private void printTabs() throws InterruptedException {
        List<String> chapters = Host.texts(main.getWindow().getDecorView(), R.id.chapter_title);
        List<String> apps = Host.texts(main.getWindow().getDecorView(), R.id.cart_otherApp_name);
        System.out.println("Home tab: " + chapters);
        System.out.println("More Apps tab: " + apps + ", " + Host.postersShown(main) + " posters shown");
    }

    private void printStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Share goes through a chooser, so the wrapped intent in EXTRA_INTENT is the one printed.
        if (intent != null && Intent.ACTION_CHOOSER.equals(intent.getAction())) {
            intent = intent.getParcelableExtra(Intent.EXTRA_INTENT);
            System.out.print("Chooser: ");
        }
        // View intents print their data URI and send intents their EXTRA_TEXT.
        // getNextStartedActivity removes the intent it returns, so each start is printed once.
        System.out.println(intent == null ? "Started nothing" : "Started " + intent.getAction() + " "
                + (intent.getData() != null ? intent.getData() : intent.getStringExtra(Intent.EXTRA_TEXT)));
    }

    private void printNotification(Application app) {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads the notification posted under id 0.
        Notification notification = shadowOf(manager).getNotification(0);
        System.out.println("Notification: " + Host.bigViewText(notification) + "; tap opens "
                + shadowOf(notification.contentIntent).getSavedIntent().getComponent().getShortClassName());
    }
}
