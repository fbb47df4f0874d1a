/*
 * Application subclass that runs once per process before any activity or service. It stores itself
 * in a static for getInstance, creates the shared PrefsStore and, on Android O and later,
 * registers the notification channel. getInstance and getPreferences return null until onCreate
 * has run.
 */
package com.example.videodownloader.tik.utils;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.os.Build;

import com.bhanulab.instagramvideodownloader.R;

import app.instagram.PrefsStore;

/**
 * The application: holds the one PrefsStore and creates the notification channel that the update
 * notice and the auto-save service post to.
 */
public class BaseApp extends Application {

    private static BaseApp instance;
    private PrefsStore preferences;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = new PrefsStore(this);
        // Notification channels exist only from API 26. Creating the same id again on a later
        // start does not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
    }

    public PrefsStore getPreferences() {
        return preferences;
    }
}
