/*
 * Connects ProxySettingActivity's ten view fields to the views under a root view. It also sends
 * clicks on the save button, the place row, the department row and the daili checkbox to
 * onViewClicked. Those four views are kept in fields so unbind can remove their listeners after
 * the target's fields are cleared. unbind works once and throws on a second call.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.MyGridView;

public class ProxySettingActivity_ViewBinding implements Unbinder {
  private ProxySettingActivity target;

  /**
   * These four fields hold the views that have click listeners, so unbind can still reach them
   * after the target's fields are nulled.
   */
  private View keepClickView;

  private View myPlaceClickView;

  private View departClickView;

  private View dailiClickView;

  public ProxySettingActivity_ViewBinding(ProxySettingActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ProxySettingActivity_ViewBinding(final ProxySettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field and method, if keep_tv is absent; castView throws
    // if that view is not a Button.
    view = Utils.findRequiredView(source, R.id.keep_tv, "field 'mKeepTv' and method 'onViewClicked'");
    target.mKeepTv = Utils.castView(view, R.id.keep_tv, "field 'mKeepTv'", Button.class);
    keepClickView = view;
    // Clicks are debounced, so a fast double tap on save reaches onViewClicked, and thus the
    // update request, once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mProxyTypeGridview = Utils.findRequiredViewAsType(source, R.id.proxy_type_gridview, "field 'mProxyTypeGridview'", MyGridView.class);
    target.mChannelGridview = Utils.findRequiredViewAsType(source, R.id.channel_gridview, "field 'mChannelGridview'", MyGridView.class);
    target.mMyPlaceTv = Utils.findRequiredViewAsType(source, R.id.my_place_tv, "field 'mMyPlaceTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_place_rl, "field 'mMyPlaceRl' and method 'onViewClicked'");
    target.mMyPlaceRl = Utils.castView(view, R.id.my_place_rl, "field 'mMyPlaceRl'", RelativeLayout.class);
    myPlaceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDepartTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'mDepartTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.depart_rl, "field 'mDepartRl' and method 'onViewClicked'");
    target.mDepartRl = Utils.castView(view, R.id.depart_rl, "field 'mDepartRl'", RelativeLayout.class);
    departClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The daili checkbox gets a click listener here, while the changjia checkbox below is bound
    // without one.
    view = Utils.findRequiredView(source, R.id.daili_checkbox, "field 'mDailiCheckbox' and method 'onViewClicked'");
    target.mDailiCheckbox = Utils.castView(view, R.id.daili_checkbox, "field 'mDailiCheckbox'", CheckBox.class);
    dailiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mChangjiaCheckbox = Utils.findRequiredViewAsType(source, R.id.changjia_checkbox, "field 'mChangjiaCheckbox'", CheckBox.class);
    target.toolbar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ProxySettingActivity target = this.target;
    // Clearing this.target right after the check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mKeepTv = null;
    target.mProxyTypeGridview = null;
    target.mChannelGridview = null;
    target.mMyPlaceTv = null;
    target.mMyPlaceRl = null;
    target.mDepartTv = null;
    target.mDepartRl = null;
    target.mDailiCheckbox = null;
    target.mChangjiaCheckbox = null;
    target.toolbar = null;

    // The listeners are removed through the kept references, since the target's matching fields
    // are already null.
    keepClickView.setOnClickListener(null);
    keepClickView = null;
    myPlaceClickView.setOnClickListener(null);
    myPlaceClickView = null;
    departClickView.setOnClickListener(null);
    departClickView = null;
    dailiClickView.setOnClickListener(null);
    dailiClickView = null;
  }
}
