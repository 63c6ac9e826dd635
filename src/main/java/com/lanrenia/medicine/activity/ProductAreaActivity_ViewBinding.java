/*
 * Looks up five views of a ProductAreaActivity by id, stores them in its fields, and later clears
 * them; unbind must follow binding and runs only once.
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

public class ProductAreaActivity_ViewBinding implements Unbinder {
  private ProductAreaActivity target;

  public ProductAreaActivity_ViewBinding(ProductAreaActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public ProductAreaActivity_ViewBinding(ProductAreaActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type; the quoted
    // field name appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mRithtTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_area_right, "field 'mRithtTextView'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ProductAreaActivity target = this.target;
    // A second unbind finds target null and throws instead of repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRithtTextView = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
