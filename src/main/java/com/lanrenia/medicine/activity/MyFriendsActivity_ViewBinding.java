/*
 * Binds the toolbar, refresh layout, list, index bar and side hint text of a friends list screen
 * to fields of the activity, and nulls them again in unbind. The one-argument constructor searches
 * the window's decor view, so the layout must be set first. Any missing or mistyped view makes
 * construction throw.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyFriendsActivity_ViewBinding implements Unbinder {
  private MyFriendsActivity target;

  public MyFriendsActivity_ViewBinding(MyFriendsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyFriendsActivity_ViewBinding(MyFriendsActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The index bar and its hint text are both required, so a layout without the side index cannot
    // be bound.
    target.mIndexBar = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.indexBar, "field 'mIndexBar'", IndexBar.class);
    target.mTvSideBarHint = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tvSideBarHint, "field 'mTvSideBarHint'", TextView.class);
  }

  @Override
  public void unbind() {
    MyFriendsActivity target = this.target;
    // A second unbind throws here, because target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.mIndexBar = null;
    target.mTvSideBarHint = null;
  }
}
