package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ChildAccountAreaActivity_ViewBinding implements Unbinder {
  private ChildAccountAreaActivity target;

  public ChildAccountAreaActivity_ViewBinding(ChildAccountAreaActivity target) {
    // Uses the window's decor view as the search root, so it must be called after the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ChildAccountAreaActivity_ViewBinding(ChildAccountAreaActivity target, View source) {
    // Each lookup throws if the id is missing or the view has another class, so the binding is
    // either complete or never created.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // right_tv is bound here with no listener, unlike in the chat user detail binding, so any tap
    // handling for it has to be added by the activity.
    target.mRithtTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.right_tv, "field 'mRithtTextView'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ChildAccountAreaActivity target = this.target;
    // target doubles as the bound flag: null means unbind() already ran, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRithtTextView = null;
    target.tv_title = null;
    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
