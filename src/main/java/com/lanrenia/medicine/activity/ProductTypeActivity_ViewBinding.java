/*
 * Binds five views of a ProductTypeActivity's layout to its fields by id and nulls them again in
 * unbind. None of these views gets a click listener here; the activity attaches its own listeners.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ProductTypeActivity_ViewBinding implements Unbinder {
  private ProductTypeActivity target;

  /**
   * Searches the activity window's decor view, so any id in the window can be found.
   */
  public ProductTypeActivity_ViewBinding(ProductTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProductTypeActivity_ViewBinding(ProductTypeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // description string names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mTvRight = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_right, "field 'mTvRight'", TextView.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView2, "field 'recyclerView2'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductTypeActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mTvRight = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.refreshLayout = null;
  }
}
