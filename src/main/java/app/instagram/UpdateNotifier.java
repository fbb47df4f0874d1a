package app.instagram;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

import com.bhanulab.instagramvideodownloader.R;

public class UpdateNotifier
{
    private final int notificationId = 123;
    private Context context;

    public UpdateNotifier(Context context)
    {
        this.context = context;
    }

    public void showUpdateNotification(String update_info)
    {
        String CHANNEL_ID = context.getString(R.string.default_notification_channel_id);// The id of the channel.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
        mBuilder.setSmallIcon(R.drawable.ic_stat_ic_notification);

        String appPackageName = context.getPackageName();
        // The store link is built from the running package name, so it points at whatever package
        // this code is built into.
        Uri uri = Uri.parse("market://details?id=" + appPackageName);
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);

        mBuilder.setContentIntent(PendingIntent.getActivity(context, 0, goToMarket, 0));
        mBuilder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(),R.mipmap.ic_launcher));
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText(update_info);
        mBuilder.setAutoCancel(true);
        // The notification is posted under a fixed id, so a later call replaces an earlier notice
        // instead of adding a second one. Auto-cancel removes it once tapped.
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(100, mBuilder.build());
    }
}
