/*
 * Finds MyProxyActivity's toolbar, right-hand text action, tab bar, pager, refresh button and
 * title under a root view. Clicks on the right-hand text go to the activity's onViewClicked. That
 * is the only view given a listener, so it is the only view this class remembers for unbind.
 */
package com.lanrenia.medicine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;

public class MyProxyActivity_ViewBinding implements Unbinder {
  private MyProxyActivity target;

  private View mRightTvView;

  public MyProxyActivity_ViewBinding(MyProxyActivity target) {
    // The decor view is the search root, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyProxyActivity_ViewBinding(final MyProxyActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // A layout without mRightTv, or with a widget other than a TextView under that id, throws when
    // binding; the message names the field and the method.
    view = Utils.findRequiredView(source, R.id.mRightTv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, R.id.mRightTv, "field 'mRightTv'", TextView.class);
    mRightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mPublishViewPager = Utils.findRequiredViewAsType(source, R.id.mPublishViewPager, "field 'mPublishViewPager'", ViewPager.class);
    target.btn_refresh = Utils.findRequiredViewAsType(source, R.id.btn_refresh, "field 'btn_refresh'", Button.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyProxyActivity target = this.target;
    // Nulling target first makes a second unbind throw rather than run twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRightTv = null;
    target.mTabLayout = null;
    target.mPublishViewPager = null;
    target.btn_refresh = null;
    target.tv_title = null;

    // Removing the listener breaks the link from the view to the listener that captures the
    // activity.
    mRightTvView.setOnClickListener(null);
    mRightTvView = null;
  }
}
