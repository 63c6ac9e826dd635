/*
 * Binds the views of CompanyProductListActivity's layout into the activity's fields and routes
 * clicks on four views to its onViewClicked method, then undoes both on unbind. The constructor
 * looks up each view under a source view and fails if any required id is missing. The four
 * clickable views are also kept in this object's own fields so that unbind can detach their
 * listeners. The binding must be built after the layout is in place, and unbind may be called only
 * once, since a second call throws.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class CompanyProductListActivity_ViewBinding implements Unbinder {
  private CompanyProductListActivity target;

  /**
   * Clickable views are held here apart from the activity's fields because unbind nulls the
   * activity fields first and still needs these to remove the listeners; search_btn and
   * search_all_product have no activity field at all.
   */
  private View sendMsgTvView;

  private View tvRightView;

  private View searchBtnView;

  private View searchAllProductView;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set or
   * the required lookups fail.
   */
  public CompanyProductListActivity_ViewBinding(CompanyProductListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CompanyProductListActivity_ViewBinding(final CompanyProductListActivity target,
      View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mProductEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.product_edit, "field 'mProductEdit'", EditText.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // One lookup serves both the field and the click handler, and the description names both so a
    // missing view is reported against each use.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mGuanzhuTextView' and method 'onViewClicked'");
    target.mGuanzhuTextView = Utils.castView(view, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mGuanzhuTextView'", TextView.class);
    sendMsgTvView = view;
    // The debouncing listener skips repeat clicks that arrive in quick succession; all four
    // clickable views call the same onViewClicked, which receives the clicked view so the activity
    // can tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.tv_right, "field 'tv_right' and method 'onViewClicked'");
    target.tv_right = Utils.castView(view, com.lanrenia.medicine.R.id.tv_right, "field 'tv_right'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.search_btn, "method 'onViewClicked'");
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.search_all_product, "method 'onViewClicked'");
    searchAllProductView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyProductListActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mProductEdit = null;
    target.refreshLayout = null;
    target.mGuanzhuTextView = null;
    target.emptyView = null;
    target.recyclerView = null;
    target.tv_right = null;
    target.tv_title = null;

    // Removing the listeners drops the anonymous classes that capture target, so views that
    // outlive the activity do not keep it reachable.
    sendMsgTvView.setOnClickListener(null);
    sendMsgTvView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    searchAllProductView.setOnClickListener(null);
    searchAllProductView = null;
  }
}
