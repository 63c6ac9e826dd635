/*
 * Shows at once on the given context; isLong true picks Toast.LENGTH_LONG, false picks
 * LENGTH_SHORT.
 */
package com.lanrenia.medicine.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows a toast, short or long.
 */
public class ToastUtils {

    public static void showToast(Context context, String msg, boolean isLong) {
        Toast.makeText(context, msg, isLong ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
