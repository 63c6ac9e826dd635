/*
 * Looks up six views of a UserKehuActivity layout by resource id, stores them in the activity's
 * fields, and clears those fields again on unbind. The one-argument constructor searches from the
 * window's decor view and hands off to the two-argument constructor, which does the lookups.
 * Unbind may run only once per binding.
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

public class UserKehuActivity_ViewBinding implements Unbinder {
  private UserKehuActivity target;

  public UserKehuActivity_ViewBinding(UserKehuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup fails at once if the id is absent or the view has another type, and the quoted
   * string names the field in that error.
   */
  public UserKehuActivity_ViewBinding(UserKehuActivity target, View source) {
    this.target = target;

    target.mRightTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_right, "field 'mRightTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // Kept as a plain View with no type check, so any view with this id is accepted.
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    UserKehuActivity target = this.target;
    // A second unbind finds the target already nulled and throws rather than silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRightTextView = null;
    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.tv_title = null;
  }
}
