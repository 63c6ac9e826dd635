/*
 * Connects a RegisterSettingActivity to its layout by storing ten views in the activity's fields
 * and routing clicks on four of them to a single handler, onViewClicked. Each clickable view is
 * also kept in a private field of the binding, so unbind can detach its listener after the
 * activity's fields are nulled. The listeners extend DebouncingOnClickListener, which drops a
 * click that arrives before the previous one has been re-enabled on the main thread. unbind clears
 * the fields and then the listeners, and it throws if called twice.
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

public class RegisterSettingActivity_ViewBinding implements Unbinder {
  private RegisterSettingActivity target;

  /**
   * These hold the raw views that received click listeners. They are kept here because unbind
   * nulls the activity's own fields before removing the listeners.
   */
  private View keepTvView;
  private View myPlaceRlView;
  private View departRlView;
  private View dailiCheckboxView;

  public RegisterSettingActivity_ViewBinding(RegisterSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener below captures it and calls back into it.
   */
  public RegisterSettingActivity_ViewBinding(final RegisterSettingActivity target, View source) {
    this.target = target;

    View view;
    // For clickable views the lookup and the type check are separate steps. findRequiredView
    // returns a plain View that can take the listener, and castView then checks the class for the
    // field. A missing id reports both the field and the method.
    view = Utils.findRequiredView(source, R.id.keep_tv, "field 'mKeepTv' and method 'onViewClicked'");
    target.mKeepTv = Utils.castView(view, R.id.keep_tv, "field 'mKeepTv'", Button.class);
    keepTvView = view;
    // All four listeners pass the clicked view to the same onViewClicked, so the activity has to
    // tell the views apart, for example by id.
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
    myPlaceRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mDepartTv = Utils.findRequiredViewAsType(source, R.id.depart_tv, "field 'mDepartTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.depart_rl, "field 'mDepartRl' and method 'onViewClicked'");
    target.mDepartRl = Utils.castView(view, R.id.depart_rl, "field 'mDepartRl'", RelativeLayout.class);
    departRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The daili checkbox sends its clicks through onViewClicked, while the changjia checkbox below
    // is only stored in a field and gets no listener.
    view = Utils.findRequiredView(source, R.id.daili_checkbox, "field 'mDailiCheckbox' and method 'onViewClicked'");
    target.mDailiCheckbox = Utils.castView(view, R.id.daili_checkbox, "field 'mDailiCheckbox'", CheckBox.class);
    dailiCheckboxView = view;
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
    RegisterSettingActivity target = this.target;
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

    // Removing the listeners releases the anonymous classes that hold target, so the views no
    // longer keep the activity reachable. All four view fields are non-null here because the
    // constructor set them before unbind could get past its null check.
    keepTvView.setOnClickListener(null);
    keepTvView = null;
    myPlaceRlView.setOnClickListener(null);
    myPlaceRlView = null;
    departRlView.setOnClickListener(null);
    departRlView = null;
    dailiCheckboxView.setOnClickListener(null);
    dailiCheckboxView = null;
  }
}
