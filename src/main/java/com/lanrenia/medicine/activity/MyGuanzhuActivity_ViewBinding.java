/*
 * Finds MyGuanzhuActivity's refresh layout, empty-aware list, empty view, toolbar and title text
 * under a root view and stores them in the activity's fields. It attaches no click listeners, so
 * unbind only has to clear those fields again.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class MyGuanzhuActivity_ViewBinding implements Unbinder {
  private MyGuanzhuActivity target;

  public MyGuanzhuActivity_ViewBinding(MyGuanzhuActivity target) {
    // Uses the window's decor view as the search root. The activity's layout must already be in
    // the window, or every required lookup below throws.
    this(target, target.getWindow().getDecorView());
  }

  public MyGuanzhuActivity_ViewBinding(MyGuanzhuActivity target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    MyGuanzhuActivity target = this.target;
    // The field is read into a local and then nulled, so a second unbind call fails here instead
    // of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.toolbar = null;
    target.tv_title = null;
  }
}
