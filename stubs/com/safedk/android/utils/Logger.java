/*
 * Plain stand-in for an outside library that cannot be had here; written for this project.
 */
package com.safedk.android.utils;

import android.util.Log;

/** Stand-in logger: writes the message to the Android log. */
public class Logger {
    private static final String TAG = "SafeDK";

    public static void d(String message) {
        Log.d(TAG, message);
    }
}
