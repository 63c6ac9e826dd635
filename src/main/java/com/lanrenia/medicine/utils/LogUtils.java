/*
 * Each method forwards to the android.util.Log level of its name under the tag "medicine" when
 * BuildConfig.DEBUG is set; String.valueOf prints a null message as "null".
 */
package com.lanrenia.medicine.utils;

import android.util.Log;

import com.lanrenia.medicine.BuildConfig;

/**
 * Logs under one tag, in debug builds only.
 */
public class LogUtils {

    private static final String TAG = "medicine";

    public static void e(String msg) {
        if (BuildConfig.DEBUG) Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        if (BuildConfig.DEBUG) Log.d(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        if (BuildConfig.DEBUG) Log.w(TAG, String.valueOf(msg));
    }
}
