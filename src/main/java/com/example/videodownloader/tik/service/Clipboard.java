/*
 * Foreground service that watches the clipboard. onCreate posts its notification on the app's
 * channel and registers clipListener; onDestroy unregisters the listener and removes the
 * notification. On each change, the first clip item's text is scanned for links. The first link
 * that InstagramParser.isValidLink accepts starts MainActivity with that link in its extra.
 */
package com.example.videodownloader.tik.service;

import android.app.Service;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.bhanulab.instagramvideodownloader.R;
import com.example.videodownloader.tik.activity.MainActivity;

import app.instagram.InstagramParser;
import app.instagram.LinkUtils;

/**
 * Auto-save: while running (in the foreground), a post link copied to the clipboard opens the main
 * screen with it under "EXTRA-SHARE-URL".
 */
public class Clipboard extends Service {

    /**
     * A foreground notification id must be non-zero; 1 identifies this one.
     */
    private static final int NOTIFICATION_ID = 1;
    private ClipboardManager clipboardManager;

    private final ClipboardManager.OnPrimaryClipChangedListener clipListener = new ClipboardManager.OnPrimaryClipChangedListener() {
        @Override
        public void onPrimaryClipChanged() {
            ClipData clip = clipboardManager.getPrimaryClip();
            // Empty clips, clips without items and items with no text are ignored.
            if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
                return;
            }
            for (String link : LinkUtils.extractLinks(clip.getItemAt(0).getText().toString())) {
                if (InstagramParser.isValidLink(link)) {
                    Intent intent = new Intent(Clipboard.this, MainActivity.class);
                    // NEW_TASK is needed to start an activity from a service. SINGLE_TOP reuses a
                    // MainActivity already on top and delivers the link through its onNewIntent.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    intent.putExtra("EXTRA-SHARE-URL", link);
                    startActivity(intent);
                    // Only the first accepted link opens the screen; later links in the same text
                    // are ignored.
                    return;
                }
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotion happens as soon as the service exists. The channel id is the one BaseApp
        // registers at app start on Android O and later.
        startForeground(NOTIFICATION_ID, new NotificationCompat.Builder(this, getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.drawable.ic_stat_ic_notification)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("Auto save is on")
                .build());
        clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        clipboardManager.addPrimaryClipChangedListener(clipListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Nothing is read from the intent. START_STICKY has the system restart the service after
        // it is killed, with a null intent.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing the listener stops clipboard callbacks once the service ends.
        clipboardManager.removePrimaryClipChangedListener(clipListener);
        stopForeground(true);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
