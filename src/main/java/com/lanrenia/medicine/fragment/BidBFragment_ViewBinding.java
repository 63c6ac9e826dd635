/*
 * Finds the province label, refresh layout, list and empty view in the root view and assigns them
 * to the fragment's fields. unbind later sets them back to null.
 */
package com.lanrenia.medicine.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class BidBFragment_ViewBinding implements Unbinder {
  private BidBFragment target;

  public BidBFragment_ViewBinding(BidBFragment target, View source) {
    this.target = target;

    // Each lookup fails if the layout lacks the id or holds a view of a different class, so
    // renaming an id breaks the binding.
    target.mTvProvince = Utils.findRequiredViewAsType(source, R.id.mTvProvince, "field 'mTvProvince'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // No cast is applied here, so the empty view may be any kind of view.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    BidBFragment target = this.target;
    // Guards against a repeated unbind, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvProvince = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
