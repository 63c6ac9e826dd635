/*
 * Edits one user field named by the "key" extra. initView sets the length limit and a live
 * counter, onViewClicked rejects blank input, and UserInfoPresenter.updateUser reads the body back
 * through getJsonString and answers through showUserResult. The body is a one-entry object of key
 * to trimmed text, so key must be set in initView before any submit.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.UserinfoBean;
import com.lanrenia.medicine.mvp.iface.UserInfoView;
import com.lanrenia.medicine.mvp.ipresenter.UserInfoPresenter;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.Collections;

/**
 * Changes one of the user's details: the extra "key" (RealName, linkTel, Company or JieShao),
 * shown as "title", now "value"; the counter shows how much of the allowed length is used.
 */
public class UpdateUserActivity extends BaseActivity implements UserInfoView {

    Toolbar toolbar;
    EditText mInfoEdit;
    TextView mNumTv;
    TextView mText1;
    RelativeLayout mTishiRl;
    Button mOkBtn;
    TextView tv_title;

    /**
     * Receives this activity, which implements UserInfoView, so the presenter's results come back
     * through the methods below.
     */
    private final UserInfoPresenter userInfoPresenter = new UserInfoPresenter(this, this);
    private String key;
    private String title;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_user;
    }

    @Override
    protected void initView() {
        key = getIntent().getStringExtra("key");
        title = getIntent().getStringExtra("title");
        tv_title.setText("修改" + title);
        mText1.setText("请输入" + title);
        // "JieShao" allows 200 characters and every other key allows 30; the same max drives both
        // the filter and the counter text.
        int max = "JieShao".equals(key) ? 200 : 30;
        mInfoEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
        // The counter updates on every change, including the prefilled value set on the next line;
        // for example, a 5-character name shows "5/30". bindToLifecycle ends the subscription
        // along with the screen.
        RxTextView.textChanges(mInfoEdit).compose(bindToLifecycle()).subscribe(text -> mNumTv.setText(text.length() + "/" + max));
        // A prefilled value longer than max is cut by the LengthFilter set above.
        mInfoEdit.setText(getIntent().getStringExtra("value"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        // The check trims the text, the same way getJsonString does, so whitespace-only input is
        // refused here and never sent.
        if (TextUtils.isEmpty(mInfoEdit.getText().toString().trim())) {
            showToast("请输入" + title);
        } else {
            userInfoPresenter.updateUser();
        }
    }

    @Override
    public void showUserResult(UserinfoBean bean) {
        // A null bean leaves the screen open and shows no message from here.
        if (bean != null) {
            showToast("修改成功");
            finish();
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
        // For example, key "Company" and text " ABC " give {"Company":"ABC"}.
        return new Gson().toJson(Collections.singletonMap(key, mInfoEdit.getText().toString().trim()));
    }
}
