/*
 * Binds the views of a ChildAccountListActivity to its fields by looking each one up by resource
 * ID in a source view, and clears those fields again on unbind. The one-argument constructor uses
 * the activity window's decor view as the source, so it has to run after the activity's layout is
 * set. The stored target acts as a flag: unbind nulls it, so a second call fails.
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

public class ChildAccountListActivity_ViewBinding implements Unbinder {
  private ChildAccountListActivity target;

  public ChildAccountListActivity_ViewBinding(ChildAccountListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChildAccountListActivity_ViewBinding(ChildAccountListActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvRight = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_right, "field 'tvRight'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rv_content, "field 'recyclerView'", EmptyRecyclerView.class);
    // The empty view is the only one kept as a plain View, with no type check.
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ChildAccountListActivity target = this.target;
    // A null target means unbind already ran, and a repeat call is reported rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvRight = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
