/*
 * Fills MyProductFragment's refresh layout, list and empty placeholder from the inflated layout,
 * and later clears them in unbind; construction throws IllegalStateException if any id is missing
 * or has the wrong class.
 */
package com.lanrenia.medicine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class MyProductFragment_ViewBinding implements Unbinder {
  private MyProductFragment target;

  public MyProductFragment_ViewBinding(MyProductFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", EmptyRecyclerView.class);
    // emptyView is bound as a plain View without a cast, so any view class under empty_view is
    // accepted.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  /**
   * A second call throws because the stored fragment is nulled before the three fields are
   * cleared.
   */
  @Override
  public void unbind() {
    MyProductFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
