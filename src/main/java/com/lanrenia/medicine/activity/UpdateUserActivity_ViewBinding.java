/*
 * Binds the update-user screen's views to its activity's fields through Butter Knife. The
 * constructor looks up each required view under a root view, stores it in the matching activity
 * field, and sends OK-button clicks to the activity's onViewClicked. unbind must come after
 * construction and can run only once: it nulls every bound field, then detaches the click
 * listener.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class UpdateUserActivity_ViewBinding implements Unbinder {
  private UpdateUserActivity target;

  private View okBtnView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set when this runs.
   */
  public UpdateUserActivity_ViewBinding(UpdateUserActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UpdateUserActivity_ViewBinding(final UpdateUserActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mInfoEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.info_edit, "field 'mInfoEdit'", EditText.class);
    target.mNumTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.num_tv, "field 'mNumTv'", TextView.class);
    target.mText1 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.text1, "field 'mText1'", TextView.class);
    target.mTishiRl = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tishi_rl, "field 'mTishiRl'", RelativeLayout.class);
    // The OK button is fetched as a plain View once, so the same reference serves the typed field,
    // the click listener and the later listener removal.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
    // Butter Knife's debouncing listener ignores rapid repeat clicks, so onViewClicked is not
    // triggered several times by one quick burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UpdateUserActivity target = this.target;
    // A second unbind fails fast here instead of touching fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mInfoEdit = null;
    target.mNumTv = null;
    target.mText1 = null;
    target.mTishiRl = null;
    target.mOkBtn = null;
    target.tv_title = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // button no longer keeps it reachable.
    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
