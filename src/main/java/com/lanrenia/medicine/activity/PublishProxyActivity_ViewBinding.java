/*
 * Looks up the views of a PublishProxyActivity layout, stores each in a field of the activity, and
 * sends clicks on the right-hand text view and on the place row to the activity's onViewClicked.
 * The constructor does every lookup at once, searching under a given root view or under the
 * window's decor view. unbind undoes this by nulling the activity's fields and removing both click
 * listeners, and it may run only once per binding.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.lanrenia.medicine.customview.MyGridView;

public class PublishProxyActivity_ViewBinding implements Unbinder {
  private PublishProxyActivity target;

  /**
   * Held apart from the activity's field so that unbind can still remove this view's click
   * listener after that field has been cleared.
   */
  private View mRightTvView;

  private View mPlaceRlView;

  public PublishProxyActivity_ViewBinding(PublishProxyActivity target) {
    // Searches the whole window content, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public PublishProxyActivity_ViewBinding(PublishProxyActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // The description string goes into the exception thrown when the id is not found under source;
    // every lookup here is required, so one missing view stops the whole binding.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.mRightTv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, com.lanrenia.medicine.R.id.mRightTv, "field 'mRightTv'", TextView.class);
    mRightTvView = view;
    // The debouncing listener ignores clicks that arrive before the main thread has re-enabled it,
    // so a quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mContentEdit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.content_edit, "field 'mContentEdit'", EditText.class);
    target.mTextnumTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.text, "field 'mTextnumTv'", TextView.class);
    target.mPlaceTv = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.place_tv, "field 'mPlaceTv'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.place_rl, "field 'mPlaceRl' and method 'onViewClicked'");
    target.mPlaceRl = Utils.castView(view, com.lanrenia.medicine.R.id.place_rl, "field 'mPlaceRl'", RelativeLayout.class);
    mPlaceRlView = view;
    // Both listeners pass the clicked view to the same onViewClicked, so the activity has to
    // branch on that view to tell the right-hand text from the place row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mPro_Edit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.product_edit, "field 'mPro_Edit'", EditText.class);
    target.mChannelGridview = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.channel_gridview, "field 'mChannelGridview'", MyGridView.class);
    target.mName_Edit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.name_edit, "field 'mName_Edit'", EditText.class);
    target.mPhone_Edit = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.phone_edit, "field 'mPhone_Edit'", EditText.class);
    target.mProxyTypeGridview = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.proxy_type_gridview, "field 'mProxyTypeGridview'", MyGridView.class);
  }

  @Override
  public void unbind() {
    PublishProxyActivity target = this.target;
    // Clearing target before anything else means a second unbind throws instead of quietly running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRightTv = null;
    target.mContentEdit = null;
    target.mTextnumTv = null;
    target.mPlaceTv = null;
    target.mPlaceRl = null;
    target.mPro_Edit = null;
    target.mChannelGridview = null;
    target.mName_Edit = null;
    target.mPhone_Edit = null;
    target.mProxyTypeGridview = null;

    // Each listener holds the activity captured in the constructor, so removing it drops the
    // view's reference back to the activity.
    mRightTvView.setOnClickListener(null);
    mRightTvView = null;
    mPlaceRlView.setOnClickListener(null);
    mPlaceRlView = null;
  }
}
