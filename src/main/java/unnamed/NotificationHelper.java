/*
 * Posts one ongoing notification whose body is a custom layout with a button that opens
 * AppActivity. showNotification creates the notification channel on Android O and later, then
 * builds the RemoteViews and the click intent. It passes them to buildNotification, which must use
 * the same channel id for the notification to appear on those versions.
 */
package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.xmile.hongbao.AppActivity;
import com.zhijian.zjmc.R;

public class NotificationHelper {
    /**
     * Sets high priority and marks the notification both ongoing and auto-cancel, then replaces
     * the built content view with the given custom views.
     */
    private Notification buildNotification(Context context, String title, String msg, RemoteViews views) {
        Notification notification = new NotificationCompat.Builder(context, "push_channel")
                .setContentTitle(title)
                .setContentText(msg)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setOngoing(true).setAutoCancel(true)
                .build();
        notification.contentView = views;
        return notification;
    }

    public void showNotification(Activity activity) {
        NotificationManager notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // 适配 android O 以上通知必须有NotificationChannel，否则无法显示
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("push_channel", "", NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setDescription("");
            notificationChannel.setShowBadge(false);
            notificationManager.createNotificationChannel(notificationChannel);
        }
        // 构造RemoteViews
        RemoteViews views = new RemoteViews(activity.getPackageName(), R.layout.notific_0);
        // Uses request code 0 and FLAG_IMMUTABLE, which Android 12 and later require a
        // PendingIntent to declare.
        PendingIntent pendingIntent = PendingIntent.getActivity(activity, 0, new Intent(activity, AppActivity.class), PendingIntent.FLAG_IMMUTABLE);

        views.setOnClickPendingIntent(R.id.notific_candraw_btn2, pendingIntent);
        // The title and text passed here are only shown where the custom content view is not used.
        // The notification is posted under the fixed id 666, so each call replaces the previous
        // notification instead of adding a new one.
        Notification remoteNotification = buildNotification(activity, "", "", views);

        // Notify
        NotificationManagerCompat.from(activity).notify(666, remoteNotification);
    }
}
