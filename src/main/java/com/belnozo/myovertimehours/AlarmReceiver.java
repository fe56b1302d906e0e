package com.belnozo.myovertimehours;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Fired by the daily alarm that AyarlarHatirlatici and DeviceBootReceiver arm. It posts a
 * notification reminding the user to enter the day's overtime; tapping it opens MainActivity.
 */
public class AlarmReceiver extends BroadcastReceiver {

    static final String KANAL = "mesai_hatirlatici";
    static final int BILDIRIM_ID = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String baslik = context.getResources().getString(R.string.app_name);
        Notification.Builder builder;
        // Since Android 8 a notification needs a channel.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(KANAL, baslik, NotificationManager.IMPORTANCE_DEFAULT));
            builder = new Notification.Builder(context, KANAL);
        } else {
            builder = new Notification.Builder(context);
        }
        PendingIntent acilis = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class), 0);
        builder.setSmallIcon(android.R.drawable.ic_popup_reminder)
                .setContentTitle(baslik)
                .setContentText(context.getResources().getString(R.string.HatirlaticiMesaj))
                .setContentIntent(acilis)
                .setAutoCancel(true);
        manager.notify(BILDIRIM_ID, builder.build());
    }
}
