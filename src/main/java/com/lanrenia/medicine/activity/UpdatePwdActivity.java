/*
 * Changes the account password in two trips through BaseActivity.send, with each body AES-wrapped
 * by AesUtils.AesString. A tap on the get-code text asks for an SMS code for the stored mobile and
 * starts a countdown on that text. A tap on the submit button checks the fields in order, then
 * posts mobile, old password, code and new password together and closes the screen on reply. The
 * mobile is read in initView, so initView has to run before any click.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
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
 * Changes the password: an SMS code goes to the account's phone, then the old password, the code
 * and the new password twice set it.
 */
public class UpdatePwdActivity extends BaseActivity {

    Toolbar toolbar;
    ClearEditText mOldpwdEdit;
    ClearEditText mNewpwdEdit;
    ClearEditText mNew2pwdEdit;
    Button mOkBtn;
    EditText mCodeEdit;
    TextView mGetcodeText;
    TextView mTextView6;

    private String mobile;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_pwd;
    }

    @Override
    protected void initView() {
        // An empty string when no account name was saved; in that case the code request goes out
        // with an empty mobile.
        mobile = App.mSharedPreferences.getString("accountname", "");
        mTextView6.setText("验证码将发送至 " + mobile);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        Map<String, String> body = new HashMap<>();
        body.put("mobile", mobile);
        String pwd = mNewpwdEdit.getText().toString();
        // Any view other than the get-code text counts as submit. The checks run top down, and the
        // first one that fails shows a toast and stops.
        if (view.getId() == R.id.getcode_text) {
            // The reply only starts the countdown; send itself already toasts the reply's Msg.
            send(ApiUtils.getUpdatePwdCodeApi().getCode(AesUtils.AesString(new JSONObject(body).toString())),
                    reply -> new MyCountTimer(mGetcodeText).start());
        } else if (TextUtils.isEmpty(mOldpwdEdit.getText())) {
            ToastUtils.showToast(this, "请输入原密码", false);
        } else if (TextUtils.isEmpty(mCodeEdit.getText())) {
            ToastUtils.showToast(this, "验证码不能为空", false);
        } else if (!pwd.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,16}$")) {
            ToastUtils.showToast(this, "密码必须是8到16位且为数字字母组合", false);
        } else if (!pwd.equals(mNew2pwdEdit.getText().toString())) {
            ToastUtils.showToast(this, "两次密码不一致", false);
        } else {
            body.put("oldpw", mOldpwdEdit.getText().toString());
            body.put("yzm", mCodeEdit.getText().toString().trim());
            body.put("newpw", pwd);
            // The screen closes only when the reply arrives; on failure send shows the error and
            // the screen stays open.
            send(ApiUtils.getUpdatePwdApi().updatePwd(AesUtils.AesString(new JSONObject(body).toString())), reply -> finish());
        }
    }
}
