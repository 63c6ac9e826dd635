/*
 * Reads a phone number and a password, checks that each is non-empty, and sends them as an
 * encrypted JSON body to addChild. On success it posts AnyChild on EventBus, which makes
 * ChildAccountListActivity reload, and then closes.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.eventbus.AnyChild;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Adds a sub-account, which logs in with its phone and password, to the main account.
 */
public class ChildAccountAddActivity extends BaseActivity {

    Toolbar toolbar;
    EditText mEditPhone;
    EditText mEditPwd;
    Button mBtnAdd;

    @Override
    protected int getLayout() {
        return R.layout.activity_child_account_add;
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
        mBtnAdd.setOnClickListener(v -> {
            // The phone is trimmed but the password is taken as typed, so a password of only
            // spaces passes the check.
            String phone = mEditPhone.getText().toString().trim();
            String pwd = mEditPwd.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "手机号不能为空", false);
            } else if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast(this, "密码不能为空", false);
            } else {
                JSONObject json = new JSONObject();
                // Sent as {"accountname":...,"accountpw":...} and then passed through
                // AesUtils.AesString.
                json.put("accountname", phone);
                json.put("accountpw", pwd);
                send(ApiUtils.getMyPageApi().addChild(AesUtils.AesString(json.toJSONString())), reply -> {
                    // Posted before finish, so ChildAccountListActivity reloads its list as this
                    // screen closes.
                    EventBus.getDefault().post(new AnyChild());
                    finish();
                });
            }
        });
    }
}
