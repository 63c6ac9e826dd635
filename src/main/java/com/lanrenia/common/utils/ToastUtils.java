package com.lanrenia.common.utils;

import android.content.Context;
import android.widget.Toast;

import com.lanrenia.common.GlobalApplication;

/**
 * Shows a short toast, with the application's context where none is given.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        showToast(GlobalApplication.getContext(), msg);
    }
}
