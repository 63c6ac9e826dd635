/*
 * Binds the user-detail screen's views to its activity's fields through Butter Knife. The
 * constructor finds each required view under a root view, checks its type, and assigns it to the
 * activity. No click listeners are wired here, so unbind only clears the stored target and nulls
 * every bound field, and it may be called once per binding.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

import ezy.ui.layout.LoadingLayout;

public class UserDetailActivity_ViewBinding implements Unbinder {
  private UserDetailActivity target;

  /**
   * Defaults the lookup root to the window's decor view, which covers the whole inflated content
   * once setContentView has run.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent or the view has another type, and its message
   * names the field. Binding stops at the first such view.
   */
  public UserDetailActivity_ViewBinding(UserDetailActivity target, View source) {
    this.target = target;

    // The toolbar id is read from the imported R class, not the medicine or common resource
    // classes used below.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRightTextview = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rightTextview, "field 'mRightTextview'", TextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_webview, "field 'mWebView'", WebView.class);
    // The bottom and tv_title ids come from com.lanrenia.common resources, so the inflated layout must
    // contain those views too.
    target.mLinearLayout = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.bottom, "field 'mLinearLayout'", LinearLayout.class);
    target.mMsgTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mMsgTextView'", TextView.class);
    target.mTvReport = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_report, "field 'mTvReport'", TextView.class);
    target.mCallTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.send_call_tv, "field 'mCallTextView'", TextView.class);
    target.mAddfriendTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.add_friend_tv, "field 'mAddfriendTextView'", TextView.class);
    // LoadingLayout comes from the ezy.ui.layout library, so the layout's view at this id must be
    // of that class for the type check to pass.
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
    target.rl_call = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserDetailActivity target = this.target;
    // Throws on a repeated unbind, so each binding instance is good for exactly one unbind call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own target reference before clearing the fields, so it no longer holds
    // the activity.
    this.target = null;

    target.toolbar = null;
    target.mRightTextview = null;
    target.mWebView = null;
    target.mLinearLayout = null;
    target.mMsgTextView = null;
    target.mTvReport = null;
    target.mCallTextView = null;
    target.mAddfriendTextView = null;
    target.loadingLayout = null;
    target.rl_call = null;
    target.tv_title = null;
  }
}
