/*
 * Binds CityMultActivity's toolbar, refresh layout, list, title and right-hand text view from a
 * source view, and sends clicks on that text view to the activity's onViewClicked. The right-hand
 * view is also kept here so unbind can detach its click listener as well as null the activity's
 * fields. The stored target acts as a flag for unbind.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CityMultActivity_ViewBinding implements Unbinder {
  private CityMultActivity target;

  private View view7f090603;

  public CityMultActivity_ViewBinding(CityMultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CityMultActivity_ViewBinding(final CityMultActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rv_content, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.tv_right, "field 'mRightTv' and method 'onViewClicked'");
    // The view is looked up once without a type, so the same instance can be cast into the field
    // and also given the click listener.
    target.mRightTv = Utils.castView(view, com.lanrenia.medicine.R.id.tv_right, "field 'mRightTv'", TextView.class);
    view7f090603 = view;
    // The debouncing listener drops clicks that come too soon after one it has already handled, so
    // a quick double tap does not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CityMultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mRightTv = null;
    target.tv_title = null;

    // Removing the listener drops the anonymous listener's hold on the activity.
    view7f090603.setOnClickListener(null);
    view7f090603 = null;
  }
}
