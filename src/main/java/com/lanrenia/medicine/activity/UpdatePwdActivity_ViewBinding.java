/*
 * Binds the password-change screen's views to fields of an UpdatePwdActivity and routes clicks on
 * the OK button and the get-code text to its onViewClicked method. The constructor looks up each
 * view by id under the source view and casts it to the field's type. It keeps the two clickable
 * views in fields so that unbind can remove their listeners. unbind nulls all bound fields and may
 * run only once; a second call throws.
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

public class UpdatePwdActivity_ViewBinding implements Unbinder {
  private UpdatePwdActivity target;

  private View view2131297237;

  private View view2131296775;

  public UpdatePwdActivity_ViewBinding(UpdatePwdActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's layout must already be
    // set; otherwise a required view is missing and the lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public UpdatePwdActivity_ViewBinding(final UpdatePwdActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mOldpwdEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.oldpwd_edit, "field 'mOldpwdEdit'", ClearEditText.class);
    target.mNewpwdEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.newpwd_edit, "field 'mNewpwdEdit'", ClearEditText.class);
    target.mNew2pwdEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.new2pwd_edit, "field 'mNew2pwdEdit'", ClearEditText.class);
    // The view is looked up once and then cast, because it is both stored in mOkBtn and given a
    // listener; the description string names both uses for the error message.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn'", Button.class);
    view2131297237 = view;
    // The debouncing listener ignores a rapid repeat click. Both clickable views share
    // onViewClicked, which has to tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mCodeEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.code_edit, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.getcode_text, "field 'mGetcodeText' and method 'onViewClicked'");
    target.mGetcodeText = Utils.castView(view, com.lanrenia.medicine.R.id.getcode_text, "field 'mGetcodeText'", TextView.class);
    view2131296775 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTextView6 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.textView6, "field 'mTextView6'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdatePwdActivity target = this.target;
    // A second unbind fails here, because this.target is set to null on the line below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mOldpwdEdit = null;
    target.mNewpwdEdit = null;
    target.mNew2pwdEdit = null;
    target.mOkBtn = null;
    target.mCodeEdit = null;
    target.mGetcodeText = null;
    target.mTextView6 = null;

    // The anonymous listeners capture target, so they are detached to stop the views from keeping
    // the activity reachable.
    view2131297237.setOnClickListener(null);
    view2131297237 = null;
    view2131296775.setOnClickListener(null);
    view2131296775 = null;
  }
}
