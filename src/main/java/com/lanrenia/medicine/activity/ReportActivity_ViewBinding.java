/*
 * Connects ReportActivity's title bar, edit box and submit button to views looked up by id, and
 * clears them again on unbind. The one-argument constructor searches the window's decor view, and
 * the other searches the root it is given. A missing view, or one of the wrong type, makes the
 * lookup throw.
 */
package com.lanrenia.medicine.activity;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;

public class ReportActivity_ViewBinding implements Unbinder {
    private ReportActivity target;

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReportActivity_ViewBinding(ReportActivity target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", RelativeLayout.class);
        target.mEdit = Utils.findRequiredViewAsType(source, R.id.feedback_mEdit, "field 'mEdit'", EditText.class);
        target.mBtnSubmit = Utils.findRequiredViewAsType(source, R.id.feedback_btn, "field 'mBtnSubmit'", Button.class);
    }

    @Override
    public void unbind() {
        ReportActivity target = this.target;
        // Only one unbind is allowed, because target is cleared first and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.mEdit = null;
        target.mBtnSubmit = null;
    }
}
