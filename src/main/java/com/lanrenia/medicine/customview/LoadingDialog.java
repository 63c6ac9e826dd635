package com.lanrenia.medicine.customview;

import android.content.Context;

/**
 * The waiting spinner; cancelable tells whether the back key closes it.
 */
public class LoadingDialog extends WaitDialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        setCancelable(cancelable);
    }
}
