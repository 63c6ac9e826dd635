/*
 * Shows the signed-in user's profile and sends the changes made from it. The shown values come
 * from App.mSharedPreferences through showSession, which runs on every resume and again when
 * userInfoPresenter reports an update. On resume it also asks the server for the WeChat binding,
 * the real-name state and the qualification state. The first two are kept in bound and certified,
 * which decide what the matching clicks do. The avatar and the place come back through
 * onActivityResult and go to userInfoPresenter. For the place, json is set first, and
 * getJsonString hands it out.
 */
package com.lanrenia.medicine.activity;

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
import com.google.gson.Gson;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.common.utils.AppUtils;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.UserinfoBean;
import com.lanrenia.medicine.bean.ZizhiInfoBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.mvp.iface.UserInfoView;
import com.lanrenia.medicine.mvp.iface.ZizhiInfoView;
import com.lanrenia.medicine.mvp.ipresenter.UserInfoPresenter;
import com.lanrenia.medicine.mvp.ipresenter.ZizhiPresenter;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import io.reactivex.functions.Consumer;

/**
 * 个人资料: the avatar (picked, then uploaded), the name, contact phone, company and intro (each
 * changed on UpdateUserActivity), the place (picked on ProvinceSelectActivity), the password, the
 * WeChat binding, the real-name check and the qualification certificates.
 */
public class MyInfoActivity extends BaseActivity implements UserInfoView, ZizhiInfoView {

    /**
     * Request codes that tell onActivityResult which screen has returned.
     */
    private static final int REQUEST_PHOTO = 1;
    private static final int REQUEST_PLACE = 2;

    ImageView mMyPhotoImg;
    RelativeLayout mMyPhotoRl;
    TextView mMyRealnameTv;
    RelativeLayout mMyRealnameRl;
    TextView mMyPhoneTv;
    RelativeLayout mMyPhoneRl;
    TextView mMyPlaceTv;
    RelativeLayout mMyPlaceRl;
    TextView mMyCompanyTv;
    RelativeLayout mMyCompanyRl;
    RelativeLayout mUpdatePwd;
    TextView mMyJieshaoTv;
    RelativeLayout mMyJieshaoRl;
    LinearLayout mActivityMyInfo;
    TextView mTvAccountName;
    TextView mTvBind;
    TextView mTvCancelBind;
    TextView tv_ali;
    RelativeLayout rlZizhi;
    TextView mTvzizhiState;
    TextView tv_wx;
    RelativeLayout rlBind;
    Toolbar toolbar;

    /**
     * Used directly for the WeChat and real-name requests, without a presenter.
     */
    private final HQYYApi api = HQYYRest.getInstance().create(HQYYApi.class);
    private final UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this, this);
    private final ZizhiPresenter zizhiPresenter = new ZizhiPresenter(this, this);
    /**
     * Error handler shared by every direct request here; it toasts the exception's message.
     */
    private final Consumer<Throwable> failed = e -> showToast(e.getMessage());
    /** The request JSON of the next update. */
    private String json = "{}";
    /**
     * Changed only through showBind. While it is true, a click on tv_wx or update_bind does
     * nothing.
     */
    private boolean bound;
    /**
     * Set by the real-name reply in onResume. While it is true, a click on tv_ali does nothing.
     */
    private boolean certified;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_info;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // The reply arrives in showzizhiResult, which picks the screen to open.
        rlZizhi.setOnClickListener(v -> zizhiPresenter.getInfo());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reading the stored profile on each resume shows values saved while another screen was
        // on top, without a request.
        showSession();
        // Only the reply "1" counts as bound; any other value, null included, shows the unbound
        // state.
        api.isBindWX().compose(RxSchedulers.compose()).subscribe(state -> showBind("1".equals(state)), failed);
        api.getAliStatus().compose(RxSchedulers.compose()).subscribe(state -> {
            certified = "1".equals(state);
            tv_ali.setText(certified ? "实名认证（已认证）" : "实名认证（去认证）");
        }, failed);
        // The request body is "{}" passed through AesUtils.AesString, and the reply's message is
        // shown as the state text unchanged.
        HttpRxObservable.getObservable(ApiUtils.getZizhiStateApi().getState(AesUtils.AesString("{}")), this)
                .subscribe(reply -> mTvzizhiState.setText(reply.getMsg()), failed);
    }

    private void showSession() {
        SharedPreferences session = App.mSharedPreferences;
        Glide.with(this).load(session.getString("HeadImg", "")).apply(RequestOptions.placeholderOf(R.mipmap.icon_user_defult)).into(mMyPhotoImg);
        mTvAccountName.setText(session.getString("accountname", ""));
        mMyRealnameTv.setText(session.getString("RealName", ""));
        mMyPhoneTv.setText(session.getString("linkTel", ""));
        mMyPlaceTv.setText(session.getString("ResPlace", ""));
        mMyCompanyTv.setText(session.getString("Company", ""));
        mMyJieshaoTv.setText(session.getString("JieShao", ""));
    }

    /**
     * Keeps the bound flag and the three views in step: tv_wx is visible only when unbound,
     * mTvCancelBind only when bound.
     */
    private void showBind(boolean bound) {
        this.bound = bound;
        mTvBind.setText(bound ? "微信（已绑定）" : "微信（未绑定）");
        tv_wx.setVisibility(bound ? View.GONE : View.VISIBLE);
        mTvCancelBind.setVisibility(bound ? View.VISIBLE : View.GONE);
    }

    /**
     * One handler for every row, dispatched by view id.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_photo_rl:
                startActivityForResult(new Intent(this, ImageGridActivity.class), REQUEST_PHOTO);
                break;
            case R.id.my_realname_rl:
                edit("RealName", "姓名");
                break;
            case R.id.my_phone_rl:
                edit("linkTel", "联系电话");
                break;
            case R.id.my_company_rl:
                edit("Company", "公司");
                break;
            case R.id.my_jieshao_rl:
                edit("JieShao", "简介");
                break;
            case R.id.my_place_rl:
                // The chosen place is not read from the result Intent; onActivityResult reads it
                // from the stored session.
                startActivityForResult(new Intent(this, ProvinceSelectActivity.class).putExtra("proxy", "5"), REQUEST_PLACE);
                break;
            case R.id.update_pwd:
                startActivity(new Intent(this, UpdatePwdActivity.class));
                break;
            case R.id.tv_wx:
            case R.id.update_bind:
                // Binding is tried only when unbound; unbinding goes through mTvCancelBind.
                if (!bound) {
                    bindWx();
                }
                break;
            case R.id.mTvCancelBind:
                // On success the local state flips to unbound without asking the server again.
                api.unbindWX().compose(RxSchedulers.compose()).subscribe(done -> {
                    showToast("已解除绑定");
                    showBind(false);
                }, failed);
                break;
            case R.id.tv_ali:
                if (!certified) {
                    startActivity(new Intent(this, ALiRealAuthenticationActivity.class));
                }
                break;
        }
    }

    /**
     * Sends the session key, a title and the key's current stored value. For example, the phone
     * row passes "linkTel", "联系电话" and the stored linkTel.
     */
    private void edit(String key, String title) {
        startActivity(new Intent(this, UpdateUserActivity.class).putExtra("key", key).putExtra("title", title)
                .putExtra("value", App.mSharedPreferences.getString(key, "")));
    }

    /** WeChat's sign-in gives the openid that the account is bound to. */
    private void bindWx() {
        // Without the WeChat client, a toast is shown and UMShareAPI is never called.
        if (!AppUtils.isWeixinAvilible(this)) {
            showToast("未检测到微信客户端");
            return;
        }
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {
            }

            @Override
            public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
                // The body is the JSON {"openid": …}, taking the openid from the sign-in data,
                // passed through AesUtils.AesString.
                api.bindWX(AesUtils.AesString(new Gson().toJson(Collections.singletonMap("openid", data.get("openid")))))
                        .compose(RxSchedulers.compose()).subscribe(done -> {
                    showToast("绑定成功");
                    showBind(true);
                }, failed);
            }

            @Override
            public void onError(SHARE_MEDIA platform, int action, Throwable t) {
                // A cancelled sign-in (onCancel) stays silent; only errors show a toast.
                showToast(t.getMessage());
            }

            @Override
            public void onCancel(SHARE_MEDIA platform, int action) {
            }
        });
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only ImagePicker.RESULT_CODE_ITEMS counts, so leaving the picker any other way changes
        // nothing.
        if (requestCode == REQUEST_PHOTO && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            // Only the first picked image is uploaded.
            userInfoPresenter.updateAvtar(new File(images.get(0).path));
        } else if (requestCode == REQUEST_PLACE) {
            String place = App.mSharedPreferences.getString("ResPlace", "");
            if (!place.equals(mMyPlaceTv.getText().toString())) {
                // This must come before updateUser, because getJsonString returns this field.
                json = new Gson().toJson(Collections.singletonMap("ResPlace", place));
                userInfoPresenter.updateUser();
            }
        }
    }

    @Override
    public void showUserResult(UserinfoBean bean) {
        // bean is not read; the screen is redrawn from the stored session.
        showSession();
    }

    /** Opens the certificates of the user's types, or the type choice before any upload. */
    @Override
    public void showzizhiResult(ZizhiInfoBean bean) {
        // A null bean opens nothing.
        if (bean == null) {
            return;
        }
        // With no cid, the type choice opens; otherwise the certificate list opens with type 1 and
        // the bean's cid and pid.
        if (TextUtils.isEmpty(bean.jsonData.cid)) {
            startActivity(new Intent(this, CertificationAddActivity.class));
        } else {
            startActivity(new Intent(this, CertificationListActivity.class).putExtra("type", 1)
                    .putExtra("cid", bean.jsonData.cid).putExtra("pid", bean.jsonData.pid));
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
        ToastUtils.showToast(this, msg, false);
    }

    @Override
    public String getJsonString() {
        return json;
    }
}
