/*
 * Binds the views of the registration screen into fields of a RegisterActivity, and later clears
 * them. Construction finds each id under a root view, checks that the view has the expected class,
 * and stores it on the activity. unbind nulls the same eighteen fields and the binding's own
 * reference, so it works only once. No listeners are attached here, so unbinding only drops
 * references.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.lanrenia.medicine.customview.ClearEditText;

/**
 * Holds the activity from construction until unbind; null means the binding has already been
 * released.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set before this runs, or every lookup fails.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each Utils.findRequiredViewAsType call throws if the id is absent under source or the view is
   * not of the requested class. The quoted string names the field in that error message, so a
   * layout mismatch fails at bind time rather than later.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mgetCodeTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.getcode_text, "field 'mgetCodeTextView'", TextView.class);
    target.mCodeEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.code_edit, "field 'mCodeEditText'", EditText.class);
    target.mTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.xieyi_tv, "field 'mTextView'", TextView.class);
    target.tv_havecode = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_havecode, "field 'tv_havecode'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_code, "field 'tv_code'", TextView.class);
    target.mTvPlace = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.my_place_tv, "field 'mTvPlace'", TextView.class);
    target.rlPlace = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.my_place_rl, "field 'rlPlace'", RelativeLayout.class);
    target.mRegisterButton = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.register_btn, "field 'mRegisterButton'", Button.class);
    target.mCbChangshang = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.changjia_checkbox, "field 'mCbChangshang'", CheckBox.class);
    target.mCbDaili = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.daili_checkbox, "field 'mCbDaili'", CheckBox.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.my_checkbox, "field 'mCheckBox'", CheckBox.class);
    // The phone, password, name, company and code inputs are requested as ClearEditText, so the
    // layout must use that class at these ids and not a plain EditText.
    target.mPhoneEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.phone_edit, "field 'mPhoneEditText'", ClearEditText.class);
    target.mPwdEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.pwd_edit, "field 'mPwdEditText'", ClearEditText.class);
    target.mPwd2EditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.pwd2_edit, "field 'mPwd2EditText'", ClearEditText.class);
    target.mRealNameEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.realname_edit, "field 'mRealNameEditText'", ClearEditText.class);
    target.mCompanyEditText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.company_edit, "field 'mCompanyEditText'", ClearEditText.class);
    target.et_code = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.et_code, "field 'et_code'", ClearEditText.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local and clears the field before nulling the views, so a second
    // call hits the null check and throws IllegalStateException instead of passing silently.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference so the activity keeps no views after unbind; code in the activity
    // must not read these fields once this has run.
    target.toolbar = null;
    target.mgetCodeTextView = null;
    target.mCodeEditText = null;
    target.mTextView = null;
    target.tv_havecode = null;
    target.tv_code = null;
    target.mTvPlace = null;
    target.rlPlace = null;
    target.mRegisterButton = null;
    target.mCbChangshang = null;
    target.mCbDaili = null;
    target.mCheckBox = null;
    target.mPhoneEditText = null;
    target.mPwdEditText = null;
    target.mPwd2EditText = null;
    target.mRealNameEditText = null;
    target.mCompanyEditText = null;
    target.et_code = null;
  }
}
