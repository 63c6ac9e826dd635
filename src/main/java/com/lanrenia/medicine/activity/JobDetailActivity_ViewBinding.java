/*
 * Binds JobDetailActivity's views and click handling with Butterknife. The constructor finds each
 * required view in the given root and assigns it to the activity's field, and unbind later clears
 * those fields and detaches the listeners. The right text view and the send-message view both
 * forward clicks to the activity's onViewClicked, which must tell them apart by the clicked view's
 * id.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

import ezy.ui.layout.LoadingLayout;

public class JobDetailActivity_ViewBinding implements Unbinder {
  private JobDetailActivity target;

  /**
   * Kept so that unbind can remove the listener set on the right text view.
   */
  private View view2131297795;

  private View view2131297487;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set when this runs.
   */
  public JobDetailActivity_ViewBinding(JobDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JobDetailActivity_ViewBinding(final JobDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, com.lanrenia.medicine.R.id.right_tv, "field 'mRightTv'", TextView.class);
    view2131297795 = view;
    // The debouncing listener drops a click that arrives too soon after one already handled, so
    // rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mJobWebview = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.job_webview, "field 'mJobWebview'", WebView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mSendMsgTv' and method 'onViewClicked'");
    target.mSendMsgTv = Utils.castView(view, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mSendMsgTv'", TextView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBottom = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.bottom, "field 'mBottom'", LinearLayout.class);
    target.loadingLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.loading, "field 'loadingLayout'", LoadingLayout.class);
  }

  @Override
  public void unbind() {
    JobDetailActivity target = this.target;
    // A second call throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mRightTv = null;
    target.mJobWebview = null;
    target.mSendMsgTv = null;
    target.mBottom = null;
    target.loadingLayout = null;

    // Removing the listeners stops these views, which may outlive the binding, from holding
    // anonymous listeners that reference the activity.
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
  }
}
