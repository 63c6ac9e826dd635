/*
 * Connects an IntentionMsgActivity's toolbar, tab layout, view pager, refresh button and title
 * view to views in its layout. Every lookup is required, so a missing id or a different view type
 * fails when binding. unbind clears all five fields and may run once per binding.
 */
package com.lanrenia.medicine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class IntentionMsgActivity_ViewBinding implements Unbinder {
  private IntentionMsgActivity target;

  public IntentionMsgActivity_ViewBinding(IntentionMsgActivity target) {
    // The window's decor view is the search root when no other view is given.
    this(target, target.getWindow().getDecorView());
  }

  public IntentionMsgActivity_ViewBinding(IntentionMsgActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // The tab layout and pager ids come from the app's own R; the toolbar and title ids come from
    // other modules' resources.
    target.mTabLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    IntentionMsgActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.btn_refresh = null;
    target.tv_title = null;
  }
}
