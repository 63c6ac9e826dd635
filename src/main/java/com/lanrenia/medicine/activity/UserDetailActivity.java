/*
 * Shows another user's page. initData loads the user by "userid" with the "touserid" extra through
 * ChatUserdetailActivity.loadUser, and showUser renders the details and wires up the bottom
 * actions. Those actions get their click listeners only in showUser, so before the load delivers
 * this screen has set none on them. Calling asks for CALL_PHONE through PermissionActivity before
 * dialing.
 */
package com.lanrenia.medicine.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanrenia.common.utils.PermissionActivity;
import com.lanrenia.common.utils.PermissionCallback;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.ToastUtils;

import ezy.ui.layout.LoadingLayout;

/**
 * A user's page, opened with the user's id as "touserid" and name as "nickname": the details
 * (name, company, place, introduction), then message, call, add as a friend and report.
 */
public class UserDetailActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mRightTextview;
    WebView mWebView;
    LinearLayout mLinearLayout;
    TextView mMsgTextView;
    TextView mTvReport;
    TextView mCallTextView;
    TextView mAddfriendTextView;
    LoadingLayout loadingLayout;
    RelativeLayout rl_call;
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_detail;
    }

    @Override
    protected void initView() {
        tv_title.setText(getIntent().getStringExtra("nickname"));
    }

    @Override
    protected void initData() {
        ChatUserdetailActivity.loadUser(this, "userid", getIntent().getStringExtra("touserid"), this::showUser);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /**
     * Shows the user and arms the bottom bar, which needs the user's IM account and phone.
     */
    private void showUser(UserDetialBean.UserJsonData user) {
        // Each non-empty field becomes one HTML paragraph, escaped so that text such as "<b>"
        // shows literally. Null or empty fields are skipped, so if every field is empty the page
        // is blank.
        StringBuilder page = new StringBuilder();
        for (String line : new String[]{user.getRealName(), user.getCompany(), user.getResPlace(), user.getJieShao()}) {
            if (!TextUtils.isEmpty(line)) {
                page.append("<p>").append(TextUtils.htmlEncode(line)).append("</p>");
            }
        }
        // A null base URL loads the built string as page data, and utf-8 keeps the Chinese text
        // intact.
        mWebView.loadDataWithBaseURL(null, page.toString(), "text/html", "utf-8", null);
        mMsgTextView.setOnClickListener(v -> SessionHelper.startP2PSession(this, user.getNimID()));
        mCallTextView.setOnClickListener(v -> PermissionActivity.request(this, new String[]{Manifest.permission.CALL_PHONE},
                "permission_call_phone", new PermissionCallback() {
                    @Override
                    public void hasPermission() {
                        // ACTION_CALL dials straight away without the dialer, which is why
                        // CALL_PHONE is requested first.
                        startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + user.getLinkTel())));
                    }

                    // If permission is refused, nothing further happens.
                    @Override
                    public void noPermission() {
                    }
                }));
        // Passes null for both field and value, unlike the edit screens. The toast shows only when
        // updateFriend runs the callback.
        mAddfriendTextView.setOnClickListener(v -> ChatUserdetailActivity.updateFriend(this, getIntent().getStringExtra("touserid"),
                null, null, () -> ToastUtils.showToast(this, "添加成功", false)));
        // The report screen gets the user's pcUsername, not the "touserid" id.
        mTvReport.setOnClickListener(v -> startActivity(new Intent(this, ReportActivity.class).putExtra("pcUsername", user.getPcUsername())));
    }
}
