/*
 * Fills CompanyProductActivity's five view fields from a view tree and clears them on unbind. The
 * one-argument constructor searches the window's decor view. Each findRequired lookup fails at
 * bind time with the quoted field name if the id is missing or has the wrong type.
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

public class CompanyProductActivity_ViewBinding implements Unbinder {
  private CompanyProductActivity target;

  /**
   * Binds against the activity's whole window. This needs a window that already holds the inflated
   * layout.
   */
  public CompanyProductActivity_ViewBinding(CompanyProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyProductActivity_ViewBinding(CompanyProductActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    CompanyProductActivity target = this.target;
    // Bindings can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is dropped before the fields are nulled, so this binder no longer holds the activity.
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.tv_title = null;
  }
}
