/*
 * Fills ResentVisitActivity's toolbar, title text, refresh layout, recycler view and empty view
 * from views looked up by id. unbind clears each of them. The short R imported here is
 * com.google.android.gms.R, so the toolbar and title ids are read from that class. The other ids
 * name the app's R class in full.
 */
package com.lanrenia.medicine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class ResentVisitActivity_ViewBinding implements Unbinder {
  private ResentVisitActivity target;

  @UiThread
  public ResentVisitActivity_ViewBinding(ResentVisitActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResentVisitActivity_ViewBinding(ResentVisitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvbiaoji = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTvbiaoji'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // Bound as a plain View with no type check, unlike the typed lookups above it.
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    ResentVisitActivity target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTvbiaoji = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
