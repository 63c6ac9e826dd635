/*
 * Connects a FriendProductActivity's view fields to views in its layout and releases them later.
 * The one-argument constructor searches the activity window's decor view. The two-argument
 * constructor searches any given view tree. Unbinding clears the fields and is allowed only once.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class FriendProductActivity_ViewBinding implements Unbinder {
  private FriendProductActivity target;

  public FriendProductActivity_ViewBinding(FriendProductActivity target) {
    // The decor view is the root of the whole window, so every bound id must exist somewhere in
    // the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public FriendProductActivity_ViewBinding(FriendProductActivity target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws if the id is absent or the view has another
    // type, so a missing layout view fails here, not at first use.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    FriendProductActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding instance can be
    // unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.tv_title = null;
  }
}
