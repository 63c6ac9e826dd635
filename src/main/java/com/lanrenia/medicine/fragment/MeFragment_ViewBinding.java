/*
 * Connects MeFragment to the views of its inflated layout and takes that link apart again. The
 * constructor looks up each view id in the source view, stores the view in a field of the fragment
 * and, for the clickable rows, adds a click listener that calls the fragment's single
 * onViewClicked method. The binding keeps its own reference to every view that got a listener.
 * unbind can then detach those listeners after it clears the fragment's fields. unbind must run at
 * most once per binding, and the fragment's view fields are only valid between construction and
 * unbind.
 */
package com.lanrenia.medicine.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.UPMarqueeView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; a null value marks the binding as already unbound and
   * makes a second unbind call throw.
   */
  private MeFragment target;

  /**
   * The views that carry a click listener are kept here so that unbind can detach each listener;
   * views bound without a listener need no entry.
   */
  private View fabuLlView;
  private View productLlView;
  private View perfectLlView;
  private View redPackeLlView;
  private View recruitLlView;
  private View myCircleRlView;
  private View myTradeRlView;
  private View myObjectTvView;
  private View myVersionTvView;
  private View serviceTvView;
  private View myFriendsRlView;
  private View llIntgralView;
  private View llShareView;
  private View llCouponView;
  private View llJifeiView;
  private View llExhibitionView;
  private View managerLlView;
  private View howLlView;
  private View setTvView;

  /**
   * The target parameter is final because every anonymous listener captures it. Every id must
   * exist in source with the expected class, or the lookup throws IllegalStateException and
   * binding stops at that view. Fields assigned before the failing one stay set.
   */
  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message when fabu_ll is missing, so it
    // names the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.fabu_ll, "field 'mdailiLl' and method 'onViewClicked'");
    // castView throws if the found view is not a LinearLayout, so the layout type of fabu_ll and
    // the field type must agree.
    target.mdailiLl = Utils.castView(view, R.id.fabu_ll, "field 'mdailiLl'", LinearLayout.class);
    fabuLlView = view;
    // DebouncingOnClickListener drops further clicks on any debouncing listener until the main
    // thread re-enables them, so a double tap produces one onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable row calls the same method, so the View passed in is the only way
        // onViewClicked can tell which row was tapped.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.product_ll, "field 'mProductLl' and method 'onViewClicked'");
    target.mProductLl = Utils.castView(view, R.id.product_ll, "field 'mProductLl'", LinearLayout.class);
    productLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Unlike the two rows above, this row and red_packe_ll are cast as RelativeLayout, so their
    // field types in MeFragment must be RelativeLayout or a supertype.
    view = Utils.findRequiredView(source, R.id.perfect_ll, "field 'mPerfectLl' and method 'onViewClicked'");
    target.mPerfectLl = Utils.castView(view, R.id.perfect_ll, "field 'mPerfectLl'", RelativeLayout.class);
    perfectLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.red_packe_ll, "field 'red_packe_ll' and method 'onViewClicked'");
    target.red_packe_ll = Utils.castView(view, R.id.red_packe_ll, "field 'red_packe_ll'", RelativeLayout.class);
    redPackeLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.recruit_ll, "field 'mRecruitLl' and method 'onViewClicked'");
    target.mRecruitLl = Utils.castView(view, R.id.recruit_ll, "field 'mRecruitLl'", LinearLayout.class);
    recruitLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_circle_rl, "field 'mMyCircleRl' and method 'onViewClicked'");
    target.mMyCircleRl = Utils.castView(view, R.id.my_circle_rl, "field 'mMyCircleRl'", RelativeLayout.class);
    myCircleRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_trade_rl, "field 'mMyTradeRl' and method 'onViewClicked'");
    target.mMyTradeRl = Utils.castView(view, R.id.my_trade_rl, "field 'mMyTradeRl'", RelativeLayout.class);
    myTradeRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_object_tv, "field 'mMyObjectTv' and method 'onViewClicked'");
    target.mMyObjectTv = Utils.castView(view, R.id.my_object_tv, "field 'mMyObjectTv'", TextView.class);
    myObjectTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_version_tv, "field 'mMyVersionTv' and method 'onViewClicked'");
    target.mMyVersionTv = Utils.castView(view, R.id.my_version_tv, "field 'mMyVersionTv'", TextView.class);
    myVersionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.service_tv, "field 'mServiceTv' and method 'onViewClicked'");
    target.mServiceTv = Utils.castView(view, R.id.service_tv, "field 'mServiceTv'", TextView.class);
    serviceTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These counters and labels are only read or written by the fragment, so they get no listener
    // and no entry in this binding.
    target.mjobNumTv = Utils.findRequiredViewAsType(source, R.id.mjobNumTv, "field 'mjobNumTv'", TextView.class);
    target.mCollectNum = Utils.findRequiredViewAsType(source, R.id.mCollectCount_Tv, "field 'mCollectNum'", TextView.class);
    target.mGuanzhuNum = Utils.findRequiredViewAsType(source, R.id.mGuanzhuCount_Tv, "field 'mGuanzhuNum'", TextView.class);
    target.tvIntgral = Utils.findRequiredViewAsType(source, R.id.tv_intgral, "field 'tvIntgral'", TextView.class);
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
    view = Utils.findRequiredView(source, R.id.my_friends_rl, "field 'rlMyfriends' and method 'onViewClicked'");
    target.rlMyfriends = Utils.castView(view, R.id.my_friends_rl, "field 'rlMyfriends'", RelativeLayout.class);
    myFriendsRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_intgral, "field 'llIntgral' and method 'onViewClicked'");
    target.llIntgral = Utils.castView(view, R.id.ll_intgral, "field 'llIntgral'", LinearLayout.class);
    llIntgralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    llShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onViewClicked'");
    target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id here is ll_jifei while the field is llJifen; a search for either name alone will not
    // find both sides of this binding.
    view = Utils.findRequiredView(source, R.id.ll_jifei, "field 'llJifen' and method 'onViewClicked'");
    target.llJifen = Utils.castView(view, R.id.ll_jifei, "field 'llJifen'", LinearLayout.class);
    llJifeiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_exhibition, "field 'llExhibition' and method 'onViewClicked'");
    target.llExhibition = Utils.castView(view, R.id.ll_exhibition, "field 'llExhibition'", LinearLayout.class);
    llExhibitionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // refreshLayout and the views after it are plain lookups with a type check and no listener,
    // cleared later only through the fragment's fields.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.user_img, "field 'mImageView'", ImageView.class);
    target.mSettingImageView = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'mSettingImageView'", ImageView.class);
    target.mNicknameTextView = Utils.findRequiredViewAsType(source, R.id.nickname_tv, "field 'mNicknameTextView'", TextView.class);
    target.mNumTextView = Utils.findRequiredViewAsType(source, R.id.myproduct_tv, "field 'mNumTextView'", TextView.class);
    target.mProxyTextView = Utils.findRequiredViewAsType(source, R.id.proxy_tv, "field 'mProxyTextView'", TextView.class);
    target.tv_red_packet = Utils.findRequiredViewAsType(source, R.id.tv_red_packet, "field 'tv_red_packet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.manager_ll, "field 'rlManager' and method 'onViewClicked'");
    target.rlManager = Utils.castView(view, R.id.manager_ll, "field 'rlManager'", RelativeLayout.class);
    managerLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.how_ll, "field 'how_ll' and method 'onViewClicked'");
    target.how_ll = Utils.castView(view, R.id.how_ll, "field 'how_ll'", RelativeLayout.class);
    howLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // vManager is bound as a plain View with no cast, so any view class in the layout satisfies
    // it.
    target.vManager = Utils.findRequiredView(source, R.id.vManager, "field 'vManager'");
    target.red = Utils.findRequiredViewAsType(source, R.id.setting_img_red, "field 'red'", ImageView.class);
    // The toolbar id is taken from the com.google.android.gms R class instead of the app's R, so
    // the layout's toolbar must use that same id resource.
    target.toolbar = Utils.findRequiredViewAsType(source, com.google.android.gms.R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mlinearContent = Utils.findRequiredViewAsType(source, R.id.me_content, "field 'mlinearContent'", LinearLayout.class);
    target.ll_notice = Utils.findRequiredViewAsType(source, R.id.ll_notice, "field 'll_notice'", LinearLayout.class);
    target.upview1 = Utils.findRequiredViewAsType(source, R.id.upview1, "field 'upview1'", UPMarqueeView.class);
    // set_tv gets only a click listener; no fragment field receives it, so the fragment cannot
    // reach this view through a field.
    view = Utils.findRequiredView(source, R.id.set_tv, "method 'onViewClicked'");
    setTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Clears this binding's fragment reference first, so a repeated call hits the null check and
   * throws instead of running twice. It then nulls every view field on the fragment so the
   * fragment no longer points at views that are being destroyed.
   */
  @Override
  public void unbind() {
    MeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mdailiLl = null;
    target.mProductLl = null;
    target.mPerfectLl = null;
    target.red_packe_ll = null;
    target.mRecruitLl = null;
    target.mMyCircleRl = null;
    target.mMyTradeRl = null;
    target.mMyObjectTv = null;
    target.mMyVersionTv = null;
    target.mServiceTv = null;
    target.mjobNumTv = null;
    target.mCollectNum = null;
    target.mGuanzhuNum = null;
    target.tvIntgral = null;
    target.tvCoupon = null;
    target.rlMyfriends = null;
    target.llIntgral = null;
    target.llShare = null;
    target.llCoupon = null;
    target.llJifen = null;
    target.llExhibition = null;
    target.refreshLayout = null;
    target.mImageView = null;
    target.mSettingImageView = null;
    target.mNicknameTextView = null;
    target.mNumTextView = null;
    target.mProxyTextView = null;
    target.tv_red_packet = null;
    target.rlManager = null;
    target.how_ll = null;
    target.vManager = null;
    target.red = null;
    target.toolbar = null;
    target.mlinearContent = null;
    target.ll_notice = null;
    target.upview1 = null;

    // Each listener holds the fragment through the captured target, so a view that outlives the
    // fragment would otherwise keep it reachable and could still call onViewClicked after unbind.
    fabuLlView.setOnClickListener(null);
    fabuLlView = null;
    productLlView.setOnClickListener(null);
    productLlView = null;
    perfectLlView.setOnClickListener(null);
    perfectLlView = null;
    redPackeLlView.setOnClickListener(null);
    redPackeLlView = null;
    recruitLlView.setOnClickListener(null);
    recruitLlView = null;
    myCircleRlView.setOnClickListener(null);
    myCircleRlView = null;
    myTradeRlView.setOnClickListener(null);
    myTradeRlView = null;
    myObjectTvView.setOnClickListener(null);
    myObjectTvView = null;
    myVersionTvView.setOnClickListener(null);
    myVersionTvView = null;
    serviceTvView.setOnClickListener(null);
    serviceTvView = null;
    myFriendsRlView.setOnClickListener(null);
    myFriendsRlView = null;
    llIntgralView.setOnClickListener(null);
    llIntgralView = null;
    llShareView.setOnClickListener(null);
    llShareView = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    llJifeiView.setOnClickListener(null);
    llJifeiView = null;
    llExhibitionView.setOnClickListener(null);
    llExhibitionView = null;
    managerLlView.setOnClickListener(null);
    managerLlView = null;
    howLlView.setOnClickListener(null);
    howLlView = null;
    setTvView.setOnClickListener(null);
    setTvView = null;
  }
}
