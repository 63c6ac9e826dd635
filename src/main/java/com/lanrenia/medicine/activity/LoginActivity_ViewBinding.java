/*
 * Fills LoginActivity's view fields by looking up each id under a root view and casting it to the
 * field's type, and clears them again on unbind. The one-argument constructor uses the activity
 * window's decor view as the root, so the layout must already be set. unbind nulls every field it
 * assigned and can run only once per binding.
 */
package com.lanrenia.medicine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.lanrenia.medicine.customview.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity target;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing or its view has another type, so
        // every id here must exist in the layout; toolbar is the one field filled here that has no
        // BindView annotation in LoginActivity.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRegisterTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.register_text, "field 'mRegisterTextView'", TextView.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.login_phone_edit, "field 'mPhoneEditText'", ClearEditText.class);
        target.mPwdEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.login_pwd_edit, "field 'mPwdEditText'", ClearEditText.class);
        target.mLoginButton = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.login_btn, "field 'mLoginButton'", Button.class);
        target.mHelpTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.help_text, "field 'mHelpTextView'", TextView.class);
        target.mForgetTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.forget_text, "field 'mForgetTextView'", TextView.class);
        target.tv_link = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_link, "field 'tv_link'", TextView.class);
        target.ivWx = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.iv_wx, "field 'ivWx'", ImageView.class);
        target.my_checkbox = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.my_checkbox, "field 'my_checkbox'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginActivity target = this.target;
        // Clearing target first makes a second unbind throw; after unbind the activity's view
        // fields are null, so click handlers that use them must not run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.mRegisterTextView = null;
        target.mPhoneEditText = null;
        target.mPwdEditText = null;
        target.mLoginButton = null;
        target.mHelpTextView = null;
        target.mForgetTextView = null;
        target.tv_link = null;
        target.ivWx = null;
        target.my_checkbox = null;
    }
}
