/*
 * Binds ForgetPwdActivity's phone input, its two password inputs, its code input, the get-code
 * text and the reset button into the activity's fields. Clicks on the get-code text and the reset
 * button are forwarded to onViewClicked. Lookups fail fast if any id is absent from the layout.
 * Unbind reverses the binding once, nulling the activity fields and removing both listeners
 * through views saved in this object.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.lanrenia.medicine.customview.ClearEditText;

public class ForgetPwdActivity_ViewBinding implements Unbinder {
  private ForgetPwdActivity target;

  private View getcodeTextView;

  private View resetpwdBtnView;

  /**
   * Binds against the decor view, which holds the layout only after the content view is set.
   */
  public ForgetPwdActivity_ViewBinding(ForgetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPwdActivity_ViewBinding(final ForgetPwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The phone and both password views must be ClearEditText in the layout, and a plain EditText
    // under those ids fails the type cast, while code_edit accepts any EditText.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.phone_edit, "field 'mPhoneEdit'", ClearEditText.class);
    target.mPwdEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.pwd_edit, "field 'mPwdEdit'", ClearEditText.class);
    target.mPwd2Edit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.pwd2_edit, "field 'mPwd2Edit'", ClearEditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.getcode_text, "field 'mGetcodeText' and method 'onViewClicked'");
    target.mGetcodeText = Utils.castView(view, com.lanrenia.medicine.R.id.getcode_text, "field 'mGetcodeText'", TextView.class);
    getcodeTextView = view;
    // Both clickable views share onViewClicked, so the activity must branch on the passed view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.resetpwd_btn, "field 'mResetpwdBtn' and method 'onViewClicked'");
    target.mResetpwdBtn = Utils.castView(view, com.lanrenia.medicine.R.id.resetpwd_btn, "field 'mResetpwdBtn'", Button.class);
    resetpwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ForgetPwdActivity target = this.target;
    // Guards against a double unbind; target is nulled before the fields are cleared, so any later
    // call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mPhoneEdit = null;
    target.mPwdEdit = null;
    target.mPwd2Edit = null;
    target.mCodeEdit = null;
    target.mGetcodeText = null;
    target.mResetpwdBtn = null;

    getcodeTextView.setOnClickListener(null);
    getcodeTextView = null;
    resetpwdBtnView.setOnClickListener(null);
    resetpwdBtnView = null;
  }
}
