/*
 * Spinner progress dialog with no title that shows the app's wait message and is not closed by
 * touches outside it.
 */
package com.lanrenia.medicine.customview;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.lanrenia.medicine.R;

public class WaitDialog extends ProgressDialog {

    public WaitDialog(Context context)
    {
        super(context);
        // Requested here, before the dialog creates its content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage(context.getText(R.string.wait_dialog_title));
    }
}
