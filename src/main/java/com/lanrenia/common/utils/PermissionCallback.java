package com.lanrenia.common.utils;

/**
 * The answer to a runtime permission request.
 */
public interface PermissionCallback {

    void hasPermission();

    void noPermission();
}
