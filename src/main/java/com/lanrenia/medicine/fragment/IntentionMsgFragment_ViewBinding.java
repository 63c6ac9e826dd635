/*
 * Binds the fragment's refresh layout, list and empty view from the root view onto its fields, and
 * clears them again in unbind, which is allowed only once.
 */
package com.lanrenia.medicine.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class IntentionMsgFragment_ViewBinding implements Unbinder {
  private IntentionMsgFragment target;

  public IntentionMsgFragment_ViewBinding(IntentionMsgFragment target, View source) {
    this.target = target;

    // Lookups fail when an id is missing from the layout or the found view's class does not match
    // the field type.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // The empty view is taken without a type check, as a plain View.
    target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    IntentionMsgFragment target = this.target;
    // The target is nulled after the first unbind, so calling unbind again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
  }
}
