/*
 * Looks up the views of a ChatUserdetailActivity layout, stores each one in the activity's fields,
 * and sends taps on ten of them to the activity's single onViewClicked(View) method. The
 * two-argument constructor does all the work, and the one-argument form only supplies the
 * activity's window as the search root. Each clickable view is also kept in a private field so
 * that unbind() can later detach its listener. unbind() may run only once; after it, the
 * activity's view fields are null and the listeners are removed.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.gms.R;

public class ChatUserdetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind() sets this to null, which also marks the binding as
   * already released.
   */
  private ChatUserdetailActivity target;

  /**
   * Holds the right_tv view so unbind() can remove the listener set in the constructor. Each of
   * the other private View fields plays the same role for one clickable view.
   */
  private View view2131297795;

  private View view2131297395;

  private View view2131297176;

  private View view2131297318;

  private View view2131296855;

  private View view2131296953;

  private View view2131297480;

  private View view2131297487;

  private View view2131296367;

  private View view2131297392;

  /**
   * Searches from the window's decor view, so the activity's layout must already be set. If a
   * required view is not found there, the lookup throws IllegalStateException.
   */
  public ChatUserdetailActivity_ViewBinding(ChatUserdetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent from source. castView throws if the view is
   * not of the stated class. A layout change that drops or retypes any of these views therefore
   * fails here rather than later. The string argument only names the field and method in that
   * error message.
   */
  public ChatUserdetailActivity_ViewBinding(final ChatUserdetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView followed by castView, rather than findRequiredViewAsType, keeps the untyped
    // View in hand. That view can then be stored for unbind() and also given a listener.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.right_tv, "field 'mRightTv' and method 'onViewClicked'");
    target.mRightTv = Utils.castView(view, com.lanrenia.medicine.R.id.right_tv, "field 'mRightTv'", TextView.class);
    view2131297795 = view;
    // The anonymous listener captures the final target, which is why unbind() must clear it.
    // DebouncingOnClickListener ignores further taps until its reset is posted back on the main
    // thread, so a quick double tap reaches onViewClicked once. All ten clickable views pass the
    // tapped view to that same method, which has to tell them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.report_ll, "field 'report_ll' and method 'onViewClicked'");
    target.report_ll = Utils.castView(view, com.lanrenia.medicine.R.id.report_ll, "field 'report_ll'", LinearLayout.class);
    view2131297395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Display-only views get no listener, so no matching private field is kept for them.
    target.mUserImg = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_img, "field 'mUserImg'", ImageView.class);
    target.mUserPlace = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_place, "field 'mUserPlace'", TextView.class);
    target.mUserRealname = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_realname, "field 'mUserRealname'", TextView.class);
    target.mUserCompany = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_company, "field 'mUserCompany'", TextView.class);
    target.mUserJieshao = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.user_jieshao, "field 'mUserJieshao'", TextView.class);
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.my_circle_rl, "field 'mMyCircleRl' and method 'onViewClicked'");
    target.mMyCircleRl = Utils.castView(view, com.lanrenia.medicine.R.id.my_circle_rl, "field 'mMyCircleRl'", LinearLayout.class);
    view2131297176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.product_rl, "field 'mProductRl' and method 'onViewClicked'");
    target.mProductRl = Utils.castView(view, com.lanrenia.medicine.R.id.product_rl, "field 'mProductRl'", LinearLayout.class);
    view2131297318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.isopen_img, "field 'mIsopenImg' and method 'onViewClicked'");
    target.mIsopenImg = Utils.castView(view, com.lanrenia.medicine.R.id.isopen_img, "field 'mIsopenImg'", ImageView.class);
    view2131296855 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.kehu_rl, "field 'mKehuRl' and method 'onViewClicked'");
    target.mKehuRl = Utils.castView(view, com.lanrenia.medicine.R.id.kehu_rl, "field 'mKehuRl'", LinearLayout.class);
    view2131296953 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.send_call_tv, "field 'mSendCallTv' and method 'onViewClicked'");
    target.mSendCallTv = Utils.castView(view, com.lanrenia.medicine.R.id.send_call_tv, "field 'mSendCallTv'", TextView.class);
    view2131297480 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mSendMsgTv' and method 'onViewClicked'");
    target.mSendMsgTv = Utils.castView(view, com.lanrenia.medicine.R.id.send_msg_tv, "field 'mSendMsgTv'", TextView.class);
    view2131297487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.add_friend_tv, "field 'mAddFriendTv' and method 'onViewClicked'");
    target.mAddFriendTv = Utils.castView(view, com.lanrenia.medicine.R.id.add_friend_tv, "field 'mAddFriendTv'", TextView.class);
    view2131296367 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This id and tv_title's resolve through the common module's R class, but the inflated layout
    // must still contain them or the lookup throws.
    target.mBottom = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.bottom, "field 'mBottom'", LinearLayout.class);
    target.mTvRemake = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_remake, "field 'mTvRemake'", TextView.class);
    // The remark row is bound as a LinearLayout field and is clickable. The tv_remake text above
    // it is bound without a listener.
    view = Utils.findRequiredView(source, com.lanrenia.medicine.R.id.remake_ll, "field 'mLinearRemake' and method 'onViewClicked'");
    target.mLinearRemake = Utils.castView(view, com.lanrenia.medicine.R.id.remake_ll, "field 'mLinearRemake'", LinearLayout.class);
    view2131297392 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rl_call = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.rl_call, "field 'rl_call'", RelativeLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatUserdetailActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as used even if a later step throws.
    this.target = null;

    // Nulling the activity's fields drops its references to the views, so they can be collected
    // even if the activity object lives longer than its window.
    target.toolbar = null;
    target.mRightTv = null;
    target.report_ll = null;
    target.mUserImg = null;
    target.mUserPlace = null;
    target.mUserRealname = null;
    target.mUserCompany = null;
    target.mUserJieshao = null;
    target.mMyCircleRl = null;
    target.mProductRl = null;
    target.mIsopenImg = null;
    target.mKehuRl = null;
    target.mSendCallTv = null;
    target.mSendMsgTv = null;
    target.mAddFriendTv = null;
    target.mBottom = null;
    target.mTvRemake = null;
    target.mLinearRemake = null;
    target.rl_call = null;
    target.tv_title = null;

    // Removing each listener drops the view's reference to the anonymous listener and, through it,
    // to target. These fields cannot be null here, because the constructor throws before finishing
    // if any clickable view is missing.
    view2131297795.setOnClickListener(null);
    view2131297795 = null;
    view2131297395.setOnClickListener(null);
    view2131297395 = null;
    view2131297176.setOnClickListener(null);
    view2131297176 = null;
    view2131297318.setOnClickListener(null);
    view2131297318 = null;
    view2131296855.setOnClickListener(null);
    view2131296855 = null;
    view2131296953.setOnClickListener(null);
    view2131296953 = null;
    view2131297480.setOnClickListener(null);
    view2131297480 = null;
    view2131297487.setOnClickListener(null);
    view2131297487 = null;
    view2131296367.setOnClickListener(null);
    view2131296367 = null;
    view2131297392.setOnClickListener(null);
    view2131297392 = null;
  }
}
