package com.lanrenia.medicine.utils;

/**
 * Tells a second tap within a second from a real one.
 */
public class NoFastClickUtils {

    private static long lastClickTime;

    /**
     * true when the last tap that got through was less than a second ago.
     */
    public static boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime < 1000) {
            return true;
        }
        lastClickTime = now;
        return false;
    }
}
