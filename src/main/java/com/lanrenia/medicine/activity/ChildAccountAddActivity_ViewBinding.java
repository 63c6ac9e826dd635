package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ChildAccountAddActivity_ViewBinding implements Unbinder {
  private ChildAccountAddActivity target;

  public ChildAccountAddActivity_ViewBinding(ChildAccountAddActivity target) {
    // Searches the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public ChildAccountAddActivity_ViewBinding(ChildAccountAddActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class throws IllegalStateException during construction,
    // so no half-filled binding is returned.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mEditPhone = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.login_phone_edit, "field 'mEditPhone'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.login_pwd_edit, "field 'mEditPwd'", EditText.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.login_btn, "field 'mBtnAdd'", Button.class);
  }

  @Override
  public void unbind() {
    ChildAccountAddActivity target = this.target;
    // A second unbind() call throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mEditPhone = null;
    target.mEditPwd = null;
    target.mBtnAdd = null;
  }
}
