/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package e1;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import f1.UpdateError;
import h1.UpdateInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in update checker. start() fetches the latest version (the trimmed plain-text body) from
 * the address in the system property "update.url" on a background thread and compares it with the
 * installed versionName as dotted numbers. The listener hears on the main thread:
 * onUpdateChecked(info, newer?) or onUpdateFailed (property unset, address unreachable, not 200).
 */
public class AppUpdateManager {

    public interface UpdateListener {
        void onUpdateChecked(UpdateInfo updateInfo, Boolean updateAvailable);

        void onUpdateFailed(UpdateError updateError);
    }

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private UpdateListener listener;

    public AppUpdateManager(Context context) {
        this.context = context;
    }

    public AppUpdateManager withListener(UpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                check();
            }
        }, "update-check").start();
    }

    private void check() {
        String address = System.getProperty("update.url");
        if (address == null || address.isEmpty()) {
            fail("update.url is not set");
            return;
        }
        HttpURLConnection connection = null;
        try {
            String installed = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
            connection = (HttpURLConnection) new URL(address).openConnection();
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                fail("HTTP " + code);
                return;
            }
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line).append('\n');
                }
            }
            final String latest = body.toString().trim();
            final boolean newer = compareVersions(latest, installed) > 0;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onUpdateChecked(new UpdateInfo(latest), newer);
                    }
                }
            });
        } catch (Exception e) {
            fail(e.toString());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void fail(final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onUpdateFailed(new UpdateError(message));
                }
            }
        });
    }

    /** Compares dotted versions part by part as numbers; a missing or non-numeric part counts 0. */
    private static int compareVersions(String a, String b) {
        String[] left = a.split("\\.");
        String[] right = (b == null ? "" : b).split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int diff = Long.compare(part(left, i), part(right, i));
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static long part(String[] parts, int index) {
        if (index >= parts.length) {
            return 0;
        }
        try {
            return Long.parseLong(parts[index].trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
