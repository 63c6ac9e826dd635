/*
 * Builds and shows a two-button confirm dialog in one call, passing the dialog to the listener
 * method that matches the pressed button so the listener can act on it.
 */
package com.lanrenia.common.base.dialog;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * Common dialogs.
 */
public class DialogHelper {

    public static void showConfirmDialog(Context context, boolean cancelable, String title, String msg,
                                          String cancelText, String confirmText, final OnDialogClickListener listener) {
        // With cancelable false, the back key and taps outside do not close the dialog, so only
        // the two buttons end it.
        new AlertDialog.Builder(context)
                .setCancelable(cancelable)
                .setTitle(title)
                .setMessage(msg)
                .setNegativeButton(cancelText, (dialog, which) -> listener.onClickCancel(dialog))
                .setPositiveButton(confirmText, (dialog, which) -> listener.onClickConfirm(dialog))
                .show();
    }
}
