/*
 * Both the get-code text and the reset button go through onViewClicked, which builds one request
 * map from the trimmed phone and then branches on the clicked view id. A code request sends only
 * the phone. A reset sends the phone, the code and the new password after three local checks; each
 * failed check shows a toast and sends nothing. Every body is the map written out by JSONObject
 * and passed through AesUtils.AesString before it goes to send, whose success callback either
 * starts the countdown or closes the screen.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.customview.ClearEditText;
import com.lanrenia.medicine.customview.MyCountTimer;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Resets a forgotten password: an SMS code goes to the phone, then the code and the new password
 * twice set it, and the login screen comes back.
 */
public class ForgetPwdActivity extends BaseActivity {

    Toolbar toolbar;
    ClearEditText mPhoneEdit;
    ClearEditText mPwdEdit;
    ClearEditText mPwd2Edit;
    EditText mCodeEdit;
    TextView mGetcodeText;
    Button mResetpwdBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_forget_pwd;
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
    }

    public void onViewClicked(View view) {
        // The map starts with only "mobile", so the code request carries just the phone; "yzm" and
        // "newpw" are added only in the reset branch.
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mPhoneEdit.getText().toString().trim());
        // The password is not trimmed, unlike the phone and the code, so spaces count both in the
        // stored password and in the match check.
        String pwd = mPwdEdit.getText().toString();
        // The phone is checked before the view id, so an empty phone blocks both actions; any
        // clicked view other than getcode_text is treated as the reset.
        if (TextUtils.isEmpty(body.get("mobile"))) {
            ToastUtils.showToast(this, "手机号不能为空", false);
        } else if (view.getId() == R.id.getcode_text) {
            send(ApiUtils.getUpdatePwdCodeApi().getCode(AesUtils.AesString(new JSONObject(body).toString())),
                    reply -> new MyCountTimer(mGetcodeText).start());
        } else if (TextUtils.isEmpty(mCodeEdit.getText())) {
            ToastUtils.showToast(this, "验证码不能为空", false);
        } else if (TextUtils.isEmpty(pwd)) {
            ToastUtils.showToast(this, "密码不能为空", false);
        } else if (!pwd.equals(mPwd2Edit.getText().toString())) {
            ToastUtils.showToast(this, "两次密码不一致", false);
        } else {
            body.put("yzm", mCodeEdit.getText().toString().trim());
            body.put("newpw", pwd);
            // On success the screen finishes and the one below it comes back.
            send(ApiUtils.getUpdatePwdApi().updatePwd(AesUtils.AesString(new JSONObject(body).toString())), reply -> finish());
        }
    }
}
