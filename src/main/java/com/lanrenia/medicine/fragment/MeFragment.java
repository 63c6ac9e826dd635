/*
 * Fills the profile tab from local session data and a count request. load sets the name, head
 * image and manager row from App's login state and shared preferences, then asks CountPresenter
 * for counts when the user is logged in. showCountResult writes those counts, keeps the bean for
 * sharing and rebuilds the notice marquee. load runs on resume, when the hidden tab is shown
 * again, and on pull-to-refresh. onViewClicked routes row clicks and sends logged-out users to
 * login first.
 */
package com.lanrenia.medicine.fragment;

import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.ChildAccountListActivity;
import com.lanrenia.medicine.activity.FeedBackActivity;
import com.lanrenia.medicine.activity.GroupChatActivity;
import com.lanrenia.medicine.activity.IntegralShopActivity;
import com.lanrenia.medicine.activity.LoginActivity;
import com.lanrenia.medicine.activity.MoreExhibitionActivity;
import com.lanrenia.medicine.activity.MyCollectActivity;
import com.lanrenia.medicine.activity.MyFriendsActivity;
import com.lanrenia.medicine.activity.MyGuanzhuActivity;
import com.lanrenia.medicine.activity.MyInfoActivity;
import com.lanrenia.medicine.activity.MyProductListActivity;
import com.lanrenia.medicine.activity.MyProxyActivity;
import com.lanrenia.medicine.activity.MyRecruitActivity;
import com.lanrenia.medicine.activity.SettingActivity;
import com.lanrenia.medicine.activity.WebBaseActivity;
import com.lanrenia.medicine.adapter.KefuItemAdapter;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseFragment;
import com.lanrenia.medicine.bean.KefuBean;
import com.lanrenia.medicine.bean.MyPageBean;
import com.lanrenia.medicine.bean.UPMarqueeViewData;
import com.lanrenia.medicine.customview.UPMarqueeView;
import com.lanrenia.medicine.mvp.iface.CountView;
import com.lanrenia.medicine.mvp.iface.KefuView;
import com.lanrenia.medicine.mvp.ipresenter.CountPresenter;
import com.lanrenia.medicine.mvp.ipresenter.KefuPresenter;
import com.lanrenia.medicine.utils.ShareUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的: the user's header, counts, wallet and notices (fetched again when the tab comes back or is
 * pulled), and the rows that open the user's pages. Logged out, every row opens the login.
 */
public class MeFragment extends BaseFragment implements CountView, KefuView {

    LinearLayout mdailiLl;
    LinearLayout mProductLl;
    RelativeLayout mPerfectLl;
    RelativeLayout red_packe_ll;
    LinearLayout mRecruitLl;
    RelativeLayout mMyCircleRl;
    RelativeLayout mMyTradeRl;
    TextView mMyObjectTv;
    TextView mMyVersionTv;
    TextView mServiceTv;
    TextView mjobNumTv;
    TextView mCollectNum;
    TextView mGuanzhuNum;
    TextView tvIntgral;
    TextView tvCoupon;
    RelativeLayout rlMyfriends;
    LinearLayout llIntgral;
    LinearLayout llShare;
    LinearLayout llCoupon;
    LinearLayout llJifen;
    LinearLayout llExhibition;
    SmartRefreshLayout refreshLayout;
    ImageView mImageView;
    ImageView mSettingImageView;
    TextView mNicknameTextView;
    TextView mNumTextView;
    TextView mProxyTextView;
    TextView tv_red_packet;
    RelativeLayout rlManager;
    RelativeLayout how_ll;
    View vManager;
    ImageView red;
    Toolbar toolbar;
    LinearLayout mlinearContent;
    LinearLayout ll_notice;
    UPMarqueeView upview1;

    /**
     * Both presenters are built in initData once the activity exists, and load relies on
     * countPresenter being set.
     */
    private CountPresenter countPresenter;
    private KefuPresenter kefuPresenter;
    /**
     * Holds the last counts received. It starts as an empty bean, so sharing before the first
     * reply uses that bean's invitation code.
     */
    private MyPageBean page = new MyPageBean();

    @Override
    protected int getLayout() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initView(View hostView) {
    }

    @Override
    protected void initData() {
        countPresenter = new CountPresenter(this, (RxFragmentActivity) getActivity());
        kefuPresenter = new KefuPresenter(this, (RxFragmentActivity) getActivity());
    }

    @Override
    protected void initListener() {
        // Pulling reloads the same way resume does; either load or showCountResult ends the
        // refresh.
        refreshLayout.setOnRefreshListener(layout -> load());
        // The avatar, the settings icon and the two count views share the click router.
        for (View view : new View[]{mImageView, mSettingImageView, mGuanzhuNum, mCollectNum}) {
            view.setOnClickListener(this::onViewClicked);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Tabs switched by hide and show get no onResume, so showing this tab again reloads here
        // instead.
        if (!hidden) {
            load();
        }
    }

    private void load() {
        SharedPreferences session = App.mSharedPreferences;
        String name = session.getString("RealName", "");
        // Logged out, the login prompt is shown; logged in, RealName is shown, or App.username
        // when RealName is empty.
        mNicknameTextView.setText(!App.islogin ? "登录/注册" : TextUtils.isEmpty(name) ? App.username : name);
        // Logged out, HeadImg is not read; the placeholder icon shows while the image loads.
        Glide.with(this).load(App.islogin ? session.getString("HeadImg", "") : "")
                .apply(RequestOptions.placeholderOf(R.mipmap.icon_user_defult)).into(mImageView);
        // The child-account row and its divider show only for a logged-in primary account.
        int manager = App.islogin && session.getBoolean("IsPrimary", false) ? View.VISIBLE : View.GONE;
        rlManager.setVisibility(manager);
        vManager.setVisibility(manager);
        // Logged out there is no request, so the refresh is ended here; logged in, showCountResult
        // ends it.
        if (App.islogin) {
            countPresenter.getCount();
        } else {
            refreshLayout.finishRefresh();
        }
    }

    public void onViewClicked(View view) {
        // This is checked before the switch so that no page, share or service request starts while
        // logged out.
        if (!App.islogin) {
            // Login opens and the click is otherwise dropped, so the user taps again after logging
            // in.
            LoginActivity.start(mContext);
            return;
        }
        // Stays null for the cases that act on their own (wallet, help, share, service) and for
        // unknown ids, so nothing more starts below.
        Class<?> screen = null;
        switch (view.getId()) {
            case R.id.fabu_ll:
                screen = MyProxyActivity.class;
                break;
            case R.id.product_ll:
                screen = MyProductListActivity.class;
                break;
            case R.id.perfect_ll:
            case R.id.user_img:
                screen = MyInfoActivity.class;
                break;
            case R.id.red_packe_ll:
                // The wallet page gets the session token as its tt query parameter.
                startActivity(new Intent(mContext, WebBaseActivity.class).putExtra("title", "我的钱包")
                        .putExtra("url", HQYYRest.BASE_URL + "jifen/mywallet?tt=" + App.TOKEN));
                break;
            case R.id.recruit_ll:
                screen = MyRecruitActivity.class;
                break;
            case R.id.my_circle_rl:
                screen = GroupChatActivity.class;
                break;
            case R.id.my_friends_rl:
                screen = MyFriendsActivity.class;
                break;
            case R.id.mGuanzhuCount_Tv:
                screen = MyGuanzhuActivity.class;
                break;
            case R.id.mCollectCount_Tv:
                screen = MyCollectActivity.class;
                break;
            case R.id.ll_exhibition:
                screen = MoreExhibitionActivity.class;
                break;
            case R.id.ll_intgral:
            case R.id.ll_jifei:
            case R.id.ll_coupon:
                screen = IntegralShopActivity.class;
                break;
            case R.id.manager_ll:
                screen = ChildAccountListActivity.class;
                break;
            case R.id.my_object_tv:
                screen = FeedBackActivity.class;
                break;
            case R.id.set_tv:
            case R.id.setting_img:
            case R.id.my_version_tv:
                screen = SettingActivity.class;
                break;
            case R.id.how_ll:
                startActivity(new Intent(mContext, WebBaseActivity.class).putExtra("title", "使用帮助")
                        .putExtra("url", HQYYRest.BASE_URL + "home/Help"));
                break;
            case R.id.ll_share:
                // The invitation code comes from the last count reply kept in page.
                UMWeb web = new UMWeb(HQYYRest.BASE_URL + "home/Share?tjcode=" + page.getTjCode());
                web.setTitle(getString(R.string.app_name));
                web.setDescription("我的邀请码：" + page.getTjCode());
                web.setThumb(new UMImage(mContext, R.mipmap.ic_logo));
                // The share content is handed to ShareUtils together with the llShare view.
                new ShareUtils(getActivity(), web, llShare);
                break;
            case R.id.service_tv:
                // The service list comes back later in showKefuView.
                kefuPresenter.getKefu();
                break;
        }
        if (screen != null) {
            // Plain screens open without extras.
            startActivity(new Intent(mContext, screen));
        }
    }

    @Override
    public void showCountResult(MyPageBean bean) {
        // The refresh is ended before the null check so that a missing reply still stops the
        // spinner.
        refreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        // Kept for the share link's invitation code.
        page = bean;
        mNumTextView.setText(String.valueOf(bean.getProductCount()));
        mProxyTextView.setText(String.valueOf(bean.getDailiCount()));
        mjobNumTv.setText(String.valueOf(bean.getJobCount()));
        mGuanzhuNum.setText(String.valueOf(bean.getGuanZhuCount()));
        mCollectNum.setText(String.valueOf(bean.getShouCangCount()));
        tvIntgral.setText(String.valueOf(bean.getJifenCount()));
        tvCoupon.setText(String.valueOf(bean.getLipinCount()));
        // Wallet money is shown as returned, with 元 appended and no formatting.
        tv_red_packet.setText(bean.getWalletMoney() + "元");
        List<UPMarqueeViewData> notices = new ArrayList<>();
        if (bean.getNotice() != null) {
            for (String notice : bean.getNotice()) {
                // Each notice gets its index in the list, both as a number and as a string, with
                // 公告 as its tag; three notices get 0, 1 and 2.
                notices.add(new UPMarqueeViewData(notices.size(), "公告", notice, String.valueOf(notices.size())));
            }
        }
        // The notice bar hides when there are no notices, but the marquee is still reset so old
        // notices are cleared.
        ll_notice.setVisibility(notices.isEmpty() ? View.GONE : View.VISIBLE);
        upview1.setViews(notices);
        // Flipping restarts on each reply, one notice every three seconds by UPMarqueeView's
        // interval.
        upview1.startFlipping();
    }

    @Override
    public void showKefuView(KefuBean bean) {
        if (bean != null) {
            // A null reply shows no dialog.
            KefuItemAdapter.showDialog(getActivity(), bean.jsonData);
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg, false);
    }

    @Override
    public String getJsonString() {
        // Supplies an empty JSON object when parameters are asked for.
        return "{}";
    }
}
