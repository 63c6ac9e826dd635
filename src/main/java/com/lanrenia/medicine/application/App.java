package com.lanrenia.medicine.application;

import android.content.Context;
import android.content.SharedPreferences;

import com.lanrenia.common.GlobalApplication;

/**
 * The app. The session that LoginActivity keeps in "user_info" is read back at start, so a
 * logged-in user stays logged in.
 */
public class App extends GlobalApplication {

    public static String TOKEN = "";
    public static boolean islogin;
    public static String userId = "";
    public static String username = "";
    public static SharedPreferences mSharedPreferences;

    public static Context getContextObject() {
        return getContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        islogin = mSharedPreferences.getBoolean("islogin", false);
        TOKEN = mSharedPreferences.getString("token", "");
        userId = mSharedPreferences.getString("userid", "");
        username = mSharedPreferences.getString("username", "");
    }
}
