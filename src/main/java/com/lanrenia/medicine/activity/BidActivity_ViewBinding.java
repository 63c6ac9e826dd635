/*
 * Binds BidActivity's back icon, action label, search field, tab layout and pager into its fields,
 * and nulls them again on unbind. Each lookup throws if its id is missing or the view has the
 * wrong type, and names the field in the message. The one-argument constructor searches the window
 * decor view.
 */
package com.lanrenia.medicine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;

public class BidActivity_ViewBinding implements Unbinder {
  private BidActivity target;

  public BidActivity_ViewBinding(BidActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BidActivity_ViewBinding(BidActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mSearchBidEdit = Utils.findRequiredViewAsType(source, R.id.search_bid_edit, "field 'mSearchBidEdit'", EditText.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", TabLayout.class);
    target.mBidViewPager = Utils.findRequiredViewAsType(source, R.id.bid_viewPager, "field 'mBidViewPager'", ViewPager.class);
  }

  /**
   * target is nulled before the fields are cleared, so a second unbind throws instead of clearing
   * twice.
   */
  @Override
  public void unbind() {
    BidActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mTvCancel = null;
    target.mSearchBidEdit = null;
    target.mTabLayout = null;
    target.mBidViewPager = null;
  }
}
