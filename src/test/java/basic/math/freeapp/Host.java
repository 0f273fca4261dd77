package basic.math.freeapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import basic.math.freeapp.Activity.SplaceActivity;
import basic.math.freeapp.Retrofit.MySingleton;

import com.squareup.picasso.PicassoProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The Android host's part under Robolectric, shared by AppStart and the tests: the provider step,
 * the looper and the clock, real time for the network, and reading what the screen shows.
 */
final class Host {

    private Host() {
    }

    /** Starts the app from its launcher, lets the 2-second splash pass and follows it. */
    static MainActivity launch() throws InterruptedException {
        // Picasso gets its context from this provider, which Robolectric does not start on its
        // own.
        Robolectric.setupContentProvider(PicassoProvider.class);
        SplaceActivity splash = Robolectric.buildActivity(SplaceActivity.class).setup().get();
        // The splash's fetch runs on OkHttp threads in real time. Let it finish before moving the
        // looper clock past the splash delay.
        awaitNetwork();
        // With less than the 2-second delay, the splash has started nothing yet and the
        // AssertionError below fires.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        if (next == null) {
            throw new AssertionError("the splash started nothing");
        }
        // MainActivity is built from the splash's own intent, so its extras carry over.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        idle();
        return main.get();
    }

    /** Waits, in real time, until the app's calls to the ad server have finished. */
    static void awaitNetwork() throws InterruptedException {
        OkHttpClient client = (OkHttpClient) MySingleton.getInstance().callFactory();
        // The wait is capped at 500 × 10 ms, about 5 s. After that it returns silently even if
        // calls are still running. Queued calls that have not started are not counted.
        for (int i = 0; i < 500 && client.dispatcher().runningCallsCount() > 0; i++) {
            Thread.sleep(10);
        }
    }

    /** Runs what is due on the main looper, layout passes included. */
    static void idle() {
        // There are three rounds because work done in one, such as a layout pass, can post more.
        // Anything posted after the third round is left pending.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts of the views with this id under root, in layout order. */
    static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        // A view with the id counts only if it is a TextView. The walk is depth-first, parent
        // before children.
        if (root.getId() == id && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The text of a reminder notification's big view, as the tray inflates it. */
    static String bigViewText(Notification notification) {
        // This inflates the RemoteViews as the tray would. It throws if the notification has no
        // big view.
        TextView text = notification.bigContentView.apply(RuntimeEnvironment.getApplication(), null)
                .findViewById(R.id.txt_notification);
        return text.getText().toString();
    }

    /** How many cells of the other-apps grid show their poster, once Picasso's loads have landed. */
    static int postersShown(MainActivity activity) throws InterruptedException {
        RecyclerView grid = activity.findViewById(R.id.rv_other_app);
        int shown = 0;
        // The wait is capped at 100 rounds, about 2 s real time and 5 s of looper clock. It stops
        // once every attached cell has a drawable. Cells not laid out are never counted.
        for (int wait = 0; wait < 100 && shown < grid.getChildCount(); wait++) {
            Thread.sleep(20);
            // Picasso batches its results on a delay of the Android clock, so the clock moves on too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            shown = 0;
            for (int i = 0; i < grid.getChildCount(); i++) {
                ImageView poster = grid.getChildAt(i).findViewById(R.id.cart_otherApp_img);
                shown += poster.getDrawable() != null ? 1 : 0;
            }
        }
        return shown;
    }

    /** Taps the row at this position of the RecyclerView with this id. */
    static void tap(MainActivity activity, int recyclerId, int position) {
        RecyclerView recyclerView = activity.findViewById(recyclerId);
        // This returns null for a row that is not laid out, which throws here.
        recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    /** Makes the device one where only a browser takes links (and the system chooser its intents), no app market: links. */
    static void withoutStoreApp() throws Exception {
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Robolectric resets the package manager for each test. In AppStart the change lasts the
        // whole session.
        packageManager.addActivityIfNotPresent(browser);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("https");
        packageManager.addIntentFilterForActivity(browser, filter);
        ComponentName chooser = new ComponentName("android", "com.android.internal.app.ChooserActivity");
        packageManager.addActivityIfNotPresent(chooser);
        IntentFilter chooserFilter = new IntentFilter(Intent.ACTION_CHOOSER);
        chooserFilter.addCategory(Intent.CATEGORY_DEFAULT);
        packageManager.addIntentFilterForActivity(chooser, chooserFilter);
        // With checking on, starting an intent nothing resolves throws. The chooser is registered
        // above so that share still starts.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    }
}
