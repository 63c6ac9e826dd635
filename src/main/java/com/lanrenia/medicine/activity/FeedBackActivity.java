/*
 * Sends the trimmed text of the suggestion box to the feedback endpoint and closes on success;
 * empty text only shows a toast. onViewClicked takes a view but does not read it.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.Collections;

import org.json.JSONObject;

/**
 * 意见反馈: the user's suggestion goes to the platform.
 */
public class FeedBackActivity extends BaseActivity {

    Toolbar toolbar;
    EditText mSuggestEdit;
    Button mOkBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_feed_back;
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
        // Trimmed, so text of only spaces counts as empty and is not sent.
        String content = mSuggestEdit.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(this, "请输入您的意见或建议", false);
        } else {
            // The body is {"content":...} built with org.json, then passed through
            // AesUtils.AesString. finish runs only inside send's reply callback.
            send(ApiUtils.getMyPageApi().feedback(AesUtils.AesString(new JSONObject(Collections.singletonMap("content", content)).toString())),
                    reply -> finish());
        }
    }
}
