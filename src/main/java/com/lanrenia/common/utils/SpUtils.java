package com.lanrenia.common.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * Small values kept in the app's own preferences file.
 */
public class SpUtils {

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("sp_config", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return sp(context).getString(key, "");
    }

    public static void saveString(Context context, String key, String value) {
        sp(context).edit().putString(key, value).apply();
    }

    /**
     * The set stored under key, or null. It must not be changed: copy it first.
     */
    public static Set<String> getSet(Context context, String key) {
        return sp(context).getStringSet(key, null);
    }

    public static void saveSet(Context context, String key, Set<String> value) {
        sp(context).edit().putStringSet(key, value).apply();
    }
}
