/*
 * Binds the views of an AddContactActivity layout into its fields when constructed and clears them
 * on unbind, so each instance covers one bind/unbind cycle. The one-argument constructor searches
 * the activity's window decor view, so the content view must be set before it runs.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type; the quoted field name
   * appears in that error message.
   */
  public AddContactActivity_ViewBinding(AddContactActivity target, View source) {
    this.target = target;

    // The toolbar id comes from the com.google.android.gms R class, while every other id here
    // comes from the app's own R class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.editText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.edit_note, "field 'editText'", EditText.class);
    target.searchedUserLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.ll_user, "field 'searchedUserLayout'", RelativeLayout.class);
    target.nameText = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.name, "field 'nameText'", TextView.class);
    target.ivhead = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.avatar, "field 'ivhead'", ImageView.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.mBtnAdd = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.indicator, "field 'mBtnAdd'", Button.class);
  }

  /**
   * A second call throws because target is nulled before the fields are cleared.
   */
  @Override
  public void unbind() {
    AddContactActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editText = null;
    target.searchedUserLayout = null;
    target.nameText = null;
    target.ivhead = null;
    target.mTvRight = null;
    target.mBtnAdd = null;
  }
}
