/*
 * Wraps one NotificationCompat.Builder and the NotificationManager. The constructor sets up the
 * channel, the chained setters fill the builder, and notify(id) builds and posts the notification.
 * cancel(id) removes whatever was posted under that id. Calling notify again with the same id
 * replaces the shown notification with the builder's current state.
 */
package com.torvazo.cloudtostudy.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * 通知栏通知，设置方法可链式调用，最后 notify(id) 显示
 */
public class SDNotification {
    /**
     * Channel id shared by every notification built here; on Android O and later the builder is
     * tied to it.
     */
    private static final String CHANNEL_ID = "cloudtostudy";

    private NotificationManager mManager;
    private NotificationCompat.Builder mBuilder;

    public SDNotification(Context context) {
        mManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not make a second channel, so each
            // new SDNotification can run this safely.
            mManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        mBuilder = new NotificationCompat.Builder(context, CHANNEL_ID);
    }

    public SDNotification setSmallIcon(int icon) {
        mBuilder.setSmallIcon(icon);
        return this;
    }

    public SDNotification setTicker(String ticker) {
        mBuilder.setTicker(ticker);
        return this;
    }

    public SDNotification setContentTitle(String title) {
        mBuilder.setContentTitle(title);
        return this;
    }

    public SDNotification setContentText(String text) {
        mBuilder.setContentText(text);
        return this;
    }

    public SDNotification setDefaults(int defaults) {
        mBuilder.setDefaults(defaults);
        return this;
    }

    public void notify(int id) {
        // build() runs on every notify, so settings changed between calls appear in the next
        // posting.
        mManager.notify(id, mBuilder.build());
    }

    public void cancel(int id) {
        mManager.cancel(id);
    }
}
