/*
 * Binds views from a ProductLibraryActivity layout to the activity's fields and sends clicks on
 * four LinearLayout rows to its onViewClicked method, following ButterKnife's Unbinder contract.
 * Each required lookup throws, with a message naming the field, if the id is missing or the view
 * has the wrong type. The four clickable views are also kept in this object's own fields, so
 * unbind can detach their listeners after it has nulled the activity's fields. unbind may run only
 * once.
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

public class ProductLibraryActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind. A null value marks the binding as already
   * cleared.
   */
  private ProductLibraryActivity target;

  /**
   * Kept only so unbind can remove this view's click listener. The activity's LinearType field is
   * cleared before that happens.
   */
  private View linearTypeView;

  private View linearProvinceView;

  private View linearFilterView;

  private View linearSearchView;

  public ProductLibraryActivity_ViewBinding(ProductLibraryActivity target) {
    // Searches from the window's decor view, so the content layout must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public ProductLibraryActivity_ViewBinding(final ProductLibraryActivity target, View source) {
    this.target = target;

    // Reused for each clickable row: it is looked up once, cast into the activity's field, stored
    // here and given a listener.
    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mType1Tv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.type1_tv, "field 'mType1Tv'", TextView.class);
    target.mType5Tv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.type5_tv, "field 'mType5Tv'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_search, "field 'tv_search'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recycler_view, "field 'recyclerView'", EmptyRecyclerView.class);
    // Stored as a plain View with no type check, unlike the other fields.
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.ll_sx = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.ll_sx, "field 'll_sx'", LinearLayout.class);
    target.mProvinceTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.province_tv, "field 'mProvinceTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.LinearType, "field 'LinearType' and method 'onViewClicked'");
    target.LinearType = Utils.castView(view, com.lanrenia.medicine.R.id.LinearType, "field 'LinearType'", LinearLayout.class);
    linearTypeView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread has run once
    // after the first, so a quick double tap yields one onViewClicked call. All four rows pass the
    // clicked view, letting onViewClicked tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.LinearProvince, "field 'LinearProvince' and method 'onViewClicked'");
    target.LinearProvince = Utils.castView(view, com.lanrenia.medicine.R.id.LinearProvince, "field 'LinearProvince'", LinearLayout.class);
    linearProvinceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.LinearFilter, "field 'LinearFilter' and method 'onViewClicked'");
    target.LinearFilter = Utils.castView(view, com.lanrenia.medicine.R.id.LinearFilter, "field 'LinearFilter'", LinearLayout.class);
    linearFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.mLinearSearch, "field 'mLinearSearch' and method 'onViewClicked'");
    target.mLinearSearch = Utils.castView(view, com.lanrenia.medicine.R.id.mLinearSearch, "field 'mLinearSearch'", LinearLayout.class);
    linearSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ProductLibraryActivity target = this.target;
    // A second call fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mType1Tv = null;
    target.mType5Tv = null;
    target.tv_search = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.ll_sx = null;
    target.mProvinceTv = null;
    target.LinearType = null;
    target.LinearProvince = null;
    target.LinearFilter = null;
    target.mLinearSearch = null;

    // Each anonymous listener holds the activity, so removing it stops the view from keeping a
    // reference back to it. These stored views are needed because the activity's own fields were
    // already nulled above.
    linearTypeView.setOnClickListener(null);
    linearTypeView = null;
    linearProvinceView.setOnClickListener(null);
    linearProvinceView = null;
    linearFilterView.setOnClickListener(null);
    linearFilterView = null;
    linearSearchView.setOnClickListener(null);
    linearSearchView = null;
  }
}
