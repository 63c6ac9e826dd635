/*
 * Binds FeedBackActivity's toolbar, suggestion edit box and OK button into the activity and sends
 * OK clicks to onViewClicked, while unbind clears the fields and the listener.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  private FeedBackActivity target;

  /**
   * Kept so unbind can still detach the listener after target.mOkBtn has been nulled.
   */
  private View okBtnView;

  public FeedBackActivity_ViewBinding(FeedBackActivity target) {
    // Searches the window's decor view, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mSuggestEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.suggest_edit, "field 'mSuggestEdit'", EditText.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn' and method 'onViewClicked'");
    target.mOkBtn = Utils.castView(view, com.lanrenia.medicine.R.id.ok_btn, "field 'mOkBtn'", Button.class);
    okBtnView = view;
    // The debouncing wrapper ignores rapid repeat taps on the OK button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FeedBackActivity target = this.target;
    // Fails on a repeated unbind, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mSuggestEdit = null;
    target.mOkBtn = null;

    okBtnView.setOnClickListener(null);
    okBtnView = null;
  }
}
