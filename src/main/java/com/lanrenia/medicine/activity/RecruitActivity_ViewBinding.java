/*
 * Looks up the views of a RecruitActivity layout and assigns each to the matching field of the
 * activity: the toolbar, the refresh layout, the list, its empty placeholder, the filter rows and
 * their labels. No click listeners are attached here, so unbind only has to null those fields, and
 * it throws if it is called a second time.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class RecruitActivity_ViewBinding implements Unbinder {
  private RecruitActivity target;

  public RecruitActivity_ViewBinding(RecruitActivity target) {
    // Binding against the decor view needs the activity's content view to be set already, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RecruitActivity_ViewBinding(RecruitActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
    // Fetched as a plain View with no type cast, so any kind of view may sit at this id.
    target.emptyView = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.empty_view, "field 'emptyView'");
    target.mLinearSearch = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.LinearSearch, "field 'mLinearSearch'", LinearLayout.class);
    target.LinearType = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.LinearType, "field 'LinearType'", LinearLayout.class);
    target.LinearProvince = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.LinearProvince, "field 'LinearProvince'", LinearLayout.class);
    target.LinearFilter = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.LinearFilter, "field 'LinearFilter'", LinearLayout.class);
    target.type1_tv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.type1_tv, "field 'type1_tv'", TextView.class);
    target.province_tv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.province_tv, "field 'province_tv'", TextView.class);
    target.type5_tv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.type5_tv, "field 'type5_tv'", TextView.class);
  }

  @Override
  public void unbind() {
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above and never clear the
    // fields twice.
    this.target = null;

    target.toolbar = null;
    target.refreshLayout = null;
    target.recyclerView = null;
    target.emptyView = null;
    target.mLinearSearch = null;
    target.LinearType = null;
    target.LinearProvince = null;
    target.LinearFilter = null;
    target.type1_tv = null;
    target.province_tv = null;
    target.type5_tv = null;
  }
}
