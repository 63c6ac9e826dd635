/*
 * Gives the display width in pixels, not dp, from the context's resource display metrics.
 */
package com.lanrenia.medicine.utils;

import android.content.Context;

/**
 * Screen sizes.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
