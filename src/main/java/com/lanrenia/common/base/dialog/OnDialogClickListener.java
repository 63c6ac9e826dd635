package com.lanrenia.common.base.dialog;

import android.content.DialogInterface;

/**
 * The two buttons of a confirm dialog.
 */
public interface OnDialogClickListener {

    void onClickConfirm(DialogInterface dialogInterface);

    void onClickCancel(DialogInterface dialogInterface);
}
