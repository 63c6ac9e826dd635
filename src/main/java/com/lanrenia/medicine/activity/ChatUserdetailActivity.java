/*
 * Shows one user's profile, fetched by the id in the "fuserid" extra, and routes each action
 * either to another screen or to a friend-state request. onResume calls load every time, so when
 * UserMoreActivity, UpdateRemakeActivity or the other screens return, the card shows their
 * changes. showUser stores the fetched user, and onViewClicked ignores clicks until it is set. The
 * static helpers loadUser, call and updateFriend take the activity as a parameter and hold no
 * state of this class. Starting a chat goes through MsgChatPresenter, which answers in
 * showStringResult.
 */
package com.lanrenia.medicine.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.utils.PermissionActivity;
import com.lanrenia.common.utils.PermissionCallback;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.UrlConstants;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.http.Api.UpdateFriendStateApi;
import com.lanrenia.medicine.http.Api.UserDetialApi;
import com.lanrenia.medicine.http.exception.ExceptionEngine;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.MsgChatPresenter;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.trello.rxlifecycle2.components.RxActivity;

import io.reactivex.functions.Consumer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * A user's card, opened with the user's id as "fuserid": details, call, chat, add as a friend,
 * report, the remark, the customer type, open or not, more (delete). It is loaded again whenever
 * it comes back, as those screens change it.
 */
public class ChatUserdetailActivity extends BaseActivity implements StringView {

    Toolbar toolbar;
    TextView mRightTv;
    LinearLayout report_ll;
    ImageView mUserImg;
    TextView mUserPlace;
    TextView mUserRealname;
    TextView mUserCompany;
    TextView mUserJieshao;
    LinearLayout mMyCircleRl;
    LinearLayout mProductRl;
    ImageView mIsopenImg;
    LinearLayout mKehuRl;
    TextView mSendCallTv;
    TextView mSendMsgTv;
    TextView mAddFriendTv;
    LinearLayout mBottom;
    TextView mTvRemake;
    LinearLayout mLinearRemake;
    RelativeLayout rl_call;
    TextView tv_title;

    /**
     * Read in initData and used as the key for every request on this screen; it is null if the
     * extra is missing.
     */
    private String fuserid;
    /**
     * Null until the first answer arrives; onViewClicked does nothing while it is null.
     */
    private UserDetialBean.UserJsonData user;
    /**
     * Built when the field is initialised, with this activity as both its context and its
     * StringView callback.
     */
    private final MsgChatPresenter msgChatPresenter = new MsgChatPresenter(this, this);

    @Override
    protected int getLayout() {
        return R.layout.activity_chat_userdetail;
    }

    @Override
    protected void initView() {
        tv_title.setText("详细资料");
    }

    @Override
    protected void initData() {
        fuserid = getIntent().getStringExtra("fuserid");
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume, including the first, is what picks up changes made in screens
        // opened from here.
        load();
    }

    private void load() {
        loadUser(this, "userid", fuserid, this::showUser);
    }

    /** The user found by key ("userid" or "accountname"), with what the asking user keeps about them. */
    static void loadUser(RxActivity activity, String key, String value, Consumer<UserDetialBean.UserJsonData> show) {
        // The single key/value pair is Gson-encoded, e.g. {"userid":"42"}, then encrypted with
        // AesUtils.AesString. The reply's toString is parsed again as UserDetialBean. On failure,
        // ExceptionEngine turns the error into a message shown as a toast, and show is not called.
        HttpRxObservable.getObservable(HQYYRest.getInstance().create(UserDetialApi.class)
                .getUserDetial(AesUtils.AesString(new Gson().toJson(Collections.singletonMap(key, value)))), activity)
                .subscribe(reply -> show.accept(new Gson().fromJson(reply.toString(), UserDetialBean.class).getJsonData()),
                        e -> ToastUtils.showToast(activity, ExceptionEngine.handleException(e).getMsg(), false));
    }

    private void showUser(UserDetialBean.UserJsonData user) {
        this.user = user;
        Glide.with(this).load(user.getHeadImg())
                .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user_defult)).into(mUserImg);
        mUserPlace.setText(user.getResPlace());
        mUserRealname.setText(user.getRealName());
        mUserCompany.setText(user.getCompany());
        mUserJieshao.setText(user.getJieShao());
        mTvRemake.setText(user.getRemark());
        // An isopen of 1 shows the open icon; any other value shows the closed one.
        mIsopenImg.setImageResource(user.getIsopen() == 1 ? R.drawable.icon_open : R.drawable.icon_close);
        // The add-friend button is hidden only when isfriend is 1.
        mAddFriendTv.setVisibility(user.getIsfriend() == 1 ? View.GONE : View.VISIBLE);
    }

    void onViewClicked(View view) {
        // Every action needs the loaded user, so clicks before the first answer do nothing.
        if (user == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.right_tv:
                startActivity(new Intent(this, UserMoreActivity.class).putExtra("fuserid", fuserid)
                        .putExtra("place", user.getResPlace()).putExtra("phone", user.getLinkTel())
                        .putExtra("isopen", user.getIsopen()).putExtra("pcUsername", user.getPcUsername()));
                break;
            case R.id.report_ll:
                startActivity(new Intent(this, ReportActivity.class).putExtra("pcUsername", user.getPcUsername()));
                break;
            case R.id.product_rl:
                startActivity(new Intent(this, FriendProductActivity.class).putExtra("pcusername", user.getPcUsername()));
                break;
            case R.id.my_circle_rl:
            case R.id.isopen_img:
                // Both views toggle the flag: 1 - isopen turns 1 into 0 and 0 into 1. load then
                // fetches again, so the icon follows the server.
                updateFriend(this, fuserid, "isopen", 1 - user.getIsopen(), this::load);
                break;
            case R.id.kehu_rl:
                startActivity(new Intent(this, UserKehuActivity.class).putExtra("fuserid", fuserid));
                break;
            case R.id.remake_ll:
                startActivity(new Intent(this, UpdateRemakeActivity.class).putExtra("fuserid", fuserid).putExtra("remark", user.getRemark()));
                break;
            case R.id.send_call_tv:
                call(this, user.getLinkTel());
                break;
            case R.id.send_msg_tv:
                // The chat itself opens in showStringResult once the presenter answers.
                msgChatPresenter.getChat();
                break;
            case R.id.add_friend_tv:
                // With no key, only fuserid is sent; this is the add-friend form of the request.
                updateFriend(this, fuserid, null, null, () -> {
                    showToast("添加成功");
                    load();
                });
                break;
            default:
                break;
        }
    }

    /** Calls the number once the CALL_PHONE permission is there. */
    static void call(Activity activity, String tel) {
        PermissionActivity.request(activity, new String[]{Manifest.permission.CALL_PHONE}, "permission_call_phone", new PermissionCallback() {
            @Override
            public void hasPermission() {
                // ACTION_CALL dials at once, unlike ACTION_DIAL, which is why CALL_PHONE is asked
                // for first. If the permission is refused, nothing happens.
                activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + tel)));
            }

            @Override
            public void noPermission() {
            }
        });
    }

    /**
     * Adds the user as a friend, or changes one thing kept about the friend (key = value); then
     * done runs.
     */
    static void updateFriend(RxActivity activity, String fuserid, String key, Object value, Runnable done) {
        // fuserid is always sent. key and value are added only when key is non-null, e.g. key
        // "isopen" with value 0 adds an isopen field of 0 beside fuserid.
        Map<String, Object> params = new HashMap<>();
        params.put("fuserid", fuserid);
        if (key != null) {
            params.put(key, value);
        }
        // done runs only on success and ignores the reply's body; a failure shows a toast instead.
        HttpRxObservable.getObservable(HQYYRest.getInstance().create(UpdateFriendStateApi.class)
                .updateState(AesUtils.AesString(new Gson().toJson(params))), activity)
                .subscribe(reply -> done.run(),
                        e -> ToastUtils.showToast(activity, ExceptionEngine.handleException(e).getMsg(), false));
    }

    /** The chat opener (MsgChatPresenter): the first message of a chat that has none yet. */
    @Override
    public void showStringResult(String opener) {
        // A null opener leaves the previous prologue in place; the chat opens in both cases.
        if (opener != null) {
            // Kept in the static UrlConstants.prologue, which outlives this screen.
            UrlConstants.prologue = opener;
        }
        SessionHelper.startP2PSession(this, user.getNimID());
    }

    @Override
    public String getJsonString() {
        // Any request built from getJsonString gets an empty JSON object from this screen.
        return "{}";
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
}
