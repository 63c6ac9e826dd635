/*
 * Binds ProxyLibraryActivity's view fields to the views under a root view, and sends clicks on the
 * province and filter rows to the activity's onViewClicked. The constructor looks up each required
 * view and assigns it to the target. unbind reverses this by nulling every field and removing the
 * two listeners, and it works only once.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class ProxyLibraryActivity_ViewBinding implements Unbinder {
  private ProxyLibraryActivity target;

  /**
   * Keeps the province row so unbind can remove its listener after the target's LinearProvince
   * field has been set to null.
   */
  private View provinceClickView;

  private View filterClickView;

  /**
   * The window's decor view is the search root, so every bound id must already be in the
   * activity's content view when this runs.
   */
  public ProxyLibraryActivity_ViewBinding(ProxyLibraryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ProxyLibraryActivity_ViewBinding(final ProxyLibraryActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name goes into the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mFilterTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.filter_tv, "field 'mFilterTv'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.mProvinceTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.province_tv, "field 'mProvinceTv'", TextView.class);
    target.mActivityProxyLibrary = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.activity_proxy_library, "field 'mActivityProxyLibrary'", LinearLayout.class);
    // The row is looked up once as a plain View, then cast for the field and kept for the
    // listener. Both rows call the same onViewClicked with the clicked view.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.LinearProvince, "field 'LinearProvince' and method 'onViewClicked'");
    target.LinearProvince = Utils.castView(view, com.lanrenia.medicine.R.id.LinearProvince, "field 'LinearProvince'", LinearLayout.class);
    provinceClickView = view;
    // Butterknife's debouncing listener ignores further clicks until its reset has been posted, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.LinearFilter, "field 'LinearFilter' and method 'onViewClicked'");
    target.LinearFilter = Utils.castView(view, com.lanrenia.medicine.R.id.LinearFilter, "field 'LinearFilter'", LinearLayout.class);
    filterClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ProxyLibraryActivity target = this.target;
    // A second unbind throws; this.target is cleared right after the check so that any later call
    // fails it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mFilterTv = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.mProvinceTv = null;
    target.mActivityProxyLibrary = null;
    target.LinearProvince = null;
    target.LinearFilter = null;

    // The kept references are used here because the target's fields were already nulled above.
    provinceClickView.setOnClickListener(null);
    provinceClickView = null;
    filterClickView.setOnClickListener(null);
    filterClickView = null;
  }
}
