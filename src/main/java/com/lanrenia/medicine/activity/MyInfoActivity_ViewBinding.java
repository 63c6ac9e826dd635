/*
 * Finds MyInfoActivity's profile rows, labels, account-binding links and toolbar under a root view
 * and stores them in the activity's fields. Clicks on eleven of those views all go to the
 * activity's single onViewClicked method, which must tell them apart by the clicked view's id.
 * This class also keeps each clickable view in a private field so that unbind can remove its
 * listener after clearing the activity's fields.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  private MyInfoActivity target;

  /**
   * These fields hold only the views that carry a click listener. unbind nulls the activity's
   * fields first, so it needs these fields to reach the listeners.
   */
  private View mMyPhotoRlView;
  private View mMyRealnameRlView;
  private View mMyPhoneRlView;
  private View mMyPlaceRlView;
  private View mMyCompanyRlView;
  private View mUpdatePwdView;
  private View mMyJieshaoRlView;
  private View mTvCancelBindView;
  private View mTvAliView;
  private View mTvWxView;
  private View mUpdateBindView;

  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // Searches the window's decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls the activity
   * directly, not this binding.
   */
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    // For each clickable view this local is reused: the view is found once, cast into the
    // activity's field, remembered here, and then given a listener.
    View view;
    target.mMyPhotoImg = Utils.findRequiredViewAsType(source, R.id.my_photo_img, "field 'mMyPhotoImg'", ImageView.class);
    // If the id is absent, findRequiredView throws an IllegalStateException whose message names
    // this field and method. A layout that lacks my_photo_rl therefore fails when binding, not on
    // the first click.
    view = Utils.findRequiredView(source, R.id.my_photo_rl, "field 'mMyPhotoRl' and method 'onViewClicked'");
    // castView checks that the found view is a RelativeLayout. Any other widget type under this id
    // also throws when binding.
    target.mMyPhotoRl = Utils.castView(view, R.id.my_photo_rl, "field 'mMyPhotoRl'", RelativeLayout.class);
    mMyPhotoRlView = view;
    // The debouncing listener drops a repeat click that arrives in quick succession, so a double
    // tap gives one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyRealnameTv = Utils.findRequiredViewAsType(source, R.id.my_realname_tv, "field 'mMyRealnameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_realname_rl, "field 'mMyRealnameRl' and method 'onViewClicked'");
    target.mMyRealnameRl = Utils.castView(view, R.id.my_realname_rl, "field 'mMyRealnameRl'", RelativeLayout.class);
    mMyRealnameRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyPhoneTv = Utils.findRequiredViewAsType(source, R.id.my_phone_tv, "field 'mMyPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_phone_rl, "field 'mMyPhoneRl' and method 'onViewClicked'");
    target.mMyPhoneRl = Utils.castView(view, R.id.my_phone_rl, "field 'mMyPhoneRl'", RelativeLayout.class);
    mMyPhoneRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyPlaceTv = Utils.findRequiredViewAsType(source, R.id.my_place_tv, "field 'mMyPlaceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_place_rl, "field 'mMyPlaceRl' and method 'onViewClicked'");
    target.mMyPlaceRl = Utils.castView(view, R.id.my_place_rl, "field 'mMyPlaceRl'", RelativeLayout.class);
    mMyPlaceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyCompanyTv = Utils.findRequiredViewAsType(source, R.id.my_company_tv, "field 'mMyCompanyTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_company_rl, "field 'mMyCompanyRl' and method 'onViewClicked'");
    target.mMyCompanyRl = Utils.castView(view, R.id.my_company_rl, "field 'mMyCompanyRl'", RelativeLayout.class);
    mMyCompanyRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the rows above, this row has no companion text view, so only the row itself is bound.
    view = Utils.findRequiredView(source, R.id.update_pwd, "field 'mUpdatePwd' and method 'onViewClicked'");
    target.mUpdatePwd = Utils.castView(view, R.id.update_pwd, "field 'mUpdatePwd'", RelativeLayout.class);
    mUpdatePwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mMyJieshaoTv = Utils.findRequiredViewAsType(source, R.id.my_jieshao_tv, "field 'mMyJieshaoTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_jieshao_rl, "field 'mMyJieshaoRl' and method 'onViewClicked'");
    target.mMyJieshaoRl = Utils.castView(view, R.id.my_jieshao_rl, "field 'mMyJieshaoRl'", RelativeLayout.class);
    mMyJieshaoRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views are stored for display only; no listener is attached.
    target.mActivityMyInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_info, "field 'mActivityMyInfo'", LinearLayout.class);
    target.mTvAccountName = Utils.findRequiredViewAsType(source, R.id.mTvAccountName, "field 'mTvAccountName'", TextView.class);
    target.mTvBind = Utils.findRequiredViewAsType(source, R.id.mTvBind, "field 'mTvBind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvCancelBind, "field 'mTvCancelBind' and method 'onViewClicked'");
    target.mTvCancelBind = Utils.castView(view, R.id.mTvCancelBind, "field 'mTvCancelBind'", TextView.class);
    mTvCancelBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_ali is a TextView, not a row, yet it shares the same handler. The layout must hold a
    // TextView under this id or castView throws.
    view = Utils.findRequiredView(source, R.id.tv_ali, "field 'tv_ali' and method 'onViewClicked'");
    target.tv_ali = Utils.castView(view, R.id.tv_ali, "field 'tv_ali'", TextView.class);
    mTvAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The my_zizhi_rl row and its state label get no listener, so taps on that row do not reach
    // onViewClicked through this binding.
    target.rlZizhi = Utils.findRequiredViewAsType(source, R.id.my_zizhi_rl, "field 'rlZizhi'", RelativeLayout.class);
    target.mTvzizhiState = Utils.findRequiredViewAsType(source, R.id.mTvzizhi_state, "field 'mTvzizhiState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_wx, "field 'tv_wx' and method 'onViewClicked'");
    target.tv_wx = Utils.castView(view, R.id.tv_wx, "field 'tv_wx'", TextView.class);
    mTvWxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The view with id update_bind is stored in the field rlBind, and onViewClicked receives it
    // with id R.id.update_bind.
    view = Utils.findRequiredView(source, R.id.update_bind, "field 'rlBind' and method 'onViewClicked'");
    target.rlBind = Utils.castView(view, R.id.update_bind, "field 'rlBind'", RelativeLayout.class);
    mUpdateBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    // target is nulled before anything else is cleared, so a repeated unbind hits the null check
    // and throws.
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity holds no view references, and any use of these fields
    // gives a NullPointerException.
    target.mMyPhotoImg = null;
    target.mMyPhotoRl = null;
    target.mMyRealnameTv = null;
    target.mMyRealnameRl = null;
    target.mMyPhoneTv = null;
    target.mMyPhoneRl = null;
    target.mMyPlaceTv = null;
    target.mMyPlaceRl = null;
    target.mMyCompanyTv = null;
    target.mMyCompanyRl = null;
    target.mUpdatePwd = null;
    target.mMyJieshaoTv = null;
    target.mMyJieshaoRl = null;
    target.mActivityMyInfo = null;
    target.mTvAccountName = null;
    target.mTvBind = null;
    target.mTvCancelBind = null;
    target.tv_ali = null;
    target.rlZizhi = null;
    target.mTvzizhiState = null;
    target.tv_wx = null;
    target.rlBind = null;
    target.toolbar = null;

    // Removing each listener unhooks the anonymous listeners, which hold the activity, from the
    // views. The remembered view references are then dropped.
    mMyPhotoRlView.setOnClickListener(null);
    mMyPhotoRlView = null;
    mMyRealnameRlView.setOnClickListener(null);
    mMyRealnameRlView = null;
    mMyPhoneRlView.setOnClickListener(null);
    mMyPhoneRlView = null;
    mMyPlaceRlView.setOnClickListener(null);
    mMyPlaceRlView = null;
    mMyCompanyRlView.setOnClickListener(null);
    mMyCompanyRlView = null;
    mUpdatePwdView.setOnClickListener(null);
    mUpdatePwdView = null;
    mMyJieshaoRlView.setOnClickListener(null);
    mMyJieshaoRlView = null;
    mTvCancelBindView.setOnClickListener(null);
    mTvCancelBindView = null;
    mTvAliView.setOnClickListener(null);
    mTvAliView = null;
    mTvWxView.setOnClickListener(null);
    mTvWxView = null;
    mUpdateBindView.setOnClickListener(null);
    mUpdateBindView = null;
  }
}
