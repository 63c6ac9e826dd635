/*
 * request checks the permissions in order. At the first missing one, it stores the callback in a
 * static map under key and starts this screen with the full list. This screen asks for the whole
 * list, takes the callback back out of the map when the answer arrives, and reports all granted or
 * not. A second request with the same key before the answer replaces the first callback.
 */
package com.lanrenia.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for runtime permissions on an invisible screen, then answers the callback kept under the
 * request's key. Permissions already granted are answered at once.
 */
public class PermissionActivity extends Activity {

    /**
     * Shared between request and the screen it starts; an entry lives from request until the
     * answer removes it.
     */
    private static final Map<String, PermissionCallback> CALLBACKS = new HashMap<>();

    public static void request(Activity activity, String[] permissions, String key, PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                CALLBACKS.put(key, callback);
                activity.startActivity(new Intent(activity, PermissionActivity.class)
                        .putExtra("permissions", permissions).putExtra("key", key));
                return;
            }
        }
        callback.hasPermission();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request code is not read back; the key extra is what ties the answer to its
        // callback.
        ActivityCompat.requestPermissions(this, getIntent().getStringArrayExtra("permissions"), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = CALLBACKS.remove(getIntent().getStringExtra("key"));
        // An empty result, which Android gives when the request is interrupted, counts as denied;
        // otherwise every entry must be granted.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        finish();
        // There is no callback when the key was never stored or an earlier answer already took it.
        if (callback == null) {
            return;
        }
        if (granted) {
            callback.hasPermission();
        } else {
            callback.noPermission();
        }
    }
}
