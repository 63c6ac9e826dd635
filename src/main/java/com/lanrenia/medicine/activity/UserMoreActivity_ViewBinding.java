/*
 * Binds UserMoreActivity's toolbar, text, image, button and layout views by id. It also sends
 * clicks on three of them (the isopen image, the delete button and the report text) to the
 * activity's one onViewClicked handler. The clicked view is passed in, so the handler must tell
 * the three apart by id. Those three views are also kept in this binding, because unbind nulls the
 * activity's fields before detaching their listeners. Unbind is allowed only once.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class UserMoreActivity_ViewBinding implements Unbinder {
  private UserMoreActivity target;

  /**
   * These hold the views that have listeners, so unbind can still reach them after the activity's
   * fields are set to null.
   */
  private View isopenImgView;
  private View delBtnView;
  private View reportView;

  public UserMoreActivity_ViewBinding(UserMoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The target is final because the anonymous click listeners below capture it.
   */
  public UserMoreActivity_ViewBinding(final UserMoreActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mUserPlace = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_place, "field 'mUserPlace'", TextView.class);
    target.mUserPhone = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_phone, "field 'mUserPhone'", TextView.class);
    // The lookup and the cast are split because the same raw view is needed again to attach the
    // click listener, and the message names both the field and the handler.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.isopen_img, "field 'mIsopenImg' and method 'onViewClicked'");
    target.mIsopenImg = Utils.castView(view, com.lanrenia.medicine.R.id.isopen_img, "field 'mIsopenImg'", ImageView.class);
    isopenImgView = view;
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous
    // click's handling is re-enabled, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOpenTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.open_tv, "field 'mOpenTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.del_btn, "field 'mDelBtn' and method 'onViewClicked'");
    target.mDelBtn = Utils.castView(view, com.lanrenia.medicine.R.id.del_btn, "field 'mDelBtn'", Button.class);
    delBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mOtherLl = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.other_ll, "field 'mOtherLl'", LinearLayout.class);
    // Same pattern as the two views above: bind the field, keep the view, and send its clicks to
    // onViewClicked.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.tv_report, "field 'tv_report' and method 'onViewClicked'");
    target.tv_report = Utils.castView(view, com.lanrenia.medicine.R.id.tv_report, "field 'tv_report'", TextView.class);
    reportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    UserMoreActivity target = this.target;
    // Calling unbind a second time throws, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mUserPlace = null;
    target.mUserPhone = null;
    target.mIsopenImg = null;
    target.mOpenTv = null;
    target.mDelBtn = null;
    target.mOtherLl = null;
    target.tv_report = null;

    // Each listener captures the activity, so removing it stops the views from keeping the
    // activity reachable after unbind.
    isopenImgView.setOnClickListener(null);
    isopenImgView = null;
    delBtnView.setOnClickListener(null);
    delBtnView = null;
    reportView.setOnClickListener(null);
    reportView = null;
  }
}
