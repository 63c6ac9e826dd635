// Stand-in for the NetEase IM UI kit's EasyAlertDialogHelper: a plain alert dialog with a title,
// a message and one button.
package com.lanrenia.medicine.uikit.common.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class EasyAlertDialogHelper {

    /** The button closes the dialog, then calls listener (when there is one) with no view. */
    public static void showOneButtonDiolag(Context context, CharSequence title, CharSequence message, CharSequence button,
                                           boolean cancelable, View.OnClickListener listener) {
        new AlertDialog.Builder(context).setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(button, (dialog, which) -> {
                    if (listener != null) {
                        listener.onClick(null);
                    }
                }).show();
    }
}
