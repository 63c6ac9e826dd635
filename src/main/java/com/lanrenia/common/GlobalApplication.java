package com.lanrenia.common;

import android.app.Application;
import android.content.Context;

/**
 * The library's application: keeps the application context for code that has none at hand.
 */
public class GlobalApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}
