/*
 * Posts a notification naming a randomly chosen chapter each time this broadcast arrives.
 * onReceive reads the chapter list from the local database, fills an expanded custom view with the
 * current time and a random chapter title, and fills a collapsed view with the time alone. It then
 * configures a compat builder. On Android O and later createNotificationChannel registers the
 * channel and posts; older versions post directly, always under notification id 0.
 */
package basic.math.freeapp.global;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.format.DateUtils;
import android.util.Log;
import android.widget.RemoteViews;

import basic.math.freeapp.Activity.SplaceActivity;
import basic.math.freeapp.Model.DataModel;
import basic.math.freeapp.R;
import basic.math.freeapp.other.SqlLiteDbHelper;

import java.util.ArrayList;
import java.util.Random;

public class AlarmReceiver extends BroadcastReceiver {

    public static String TAG = "AlarmReceiver";
    /**
     * The builder and the registered channel must use this same value, or the notification has no
     * channel on Android O and later.
     */
    private String CHANNEL_ID = "my_channel_ID";
    SqlLiteDbHelper sqlLiteDbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d(TAG, "onReceive: ");
        //   show notification
        RemoteViews expandedView = new RemoteViews(context.getPackageName(),
                R.layout.view_expanded_notification);
        // FORMAT_SHOW_TIME renders only the time of day, not the date.
        expandedView.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME));

        sqlLiteDbHelper = new SqlLiteDbHelper(context);
        // Copies the shipped database on a fresh install, before getChapterList reads it.
        sqlLiteDbHelper.openDataBase().close();
        ArrayList<DataModel> list = sqlLiteDbHelper.getChapterList();
        int size = list.size();


        // Picks an index from 0 to size - 1, so with 12 chapters it is 0 through 11. An empty
        // list, which getChapterList also returns after a read error, makes nextInt throw.
        int rnd = new Random().nextInt(size);
        expandedView.setTextViewText(R.id.txt_notification,"Read About : "+ list.get(rnd).getTitle());
        RemoteViews collapsedView = new RemoteViews(context.getPackageName(),
                R.layout.view_collapsed_notification);
        collapsedView.setTextViewText(R.id.timestamp, DateUtils.formatDateTime(context,
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME));
        NotificationCompat.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new NotificationCompat.Builder(context, CHANNEL_ID);
        } else {
            builder = new NotificationCompat.Builder(context);
        }
        // Tapping opens SplaceActivity and auto-cancel then dismisses the notification. The custom
        // views replace the standard collapsed and expanded layouts.
        builder
                .setSmallIcon(getNotificationIcon())
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText("Edit your photo with awesome background! Try Now !\n")
                .setAutoCancel(true)
                .setContentIntent(
                        PendingIntent.getActivity(context, 0, new Intent(context, SplaceActivity.class), 0))
                .setCustomContentView(collapsedView)
                .setCustomBigContentView(expandedView);
        // At API 21 both version checks pass, setting the large icon and resetting the small one.
        // Below 21 only the small icon is set, and above 21 only the large one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher));
        }
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.ic_launcher);
        }
        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Id 0 means each new post replaces an earlier one that is still showing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager, builder);
        } else {
            notificationManager.notify(0, builder.build());
        }
    }

    private int getNotificationIcon() {
        return R.mipmap.ic_launcher;
    }

    @TargetApi(Build.VERSION_CODES.O)
    private void createNotificationChannel(NotificationManager notificationManager, NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, "name", NotificationManager.IMPORTANCE_DEFAULT);

            // Configure the notification channel.
            notificationChannel.setDescription("desc");
            // Registering an existing channel id again creates no duplicate, so every broadcast
            // can repeat this call.
            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(0, builder.build());
        }
    }
}
