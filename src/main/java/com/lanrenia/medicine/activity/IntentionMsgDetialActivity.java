/*
 * initData creates a presenter and asks it for the detail. The presenter reads its request body
 * from getJsonString and answers through showDetialResult, which keeps the message and fills the
 * text view. The copy and call handlers both read that kept message, so taps before a successful
 * result do nothing. The loading callbacks are empty, and showToast passes presenter messages to
 * ToastUtils.
 */
package com.lanrenia.medicine.activity;

import android.content.ClipboardManager;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.IntentionBean;
import com.lanrenia.medicine.bean.IntentionDetialBean;
import com.lanrenia.medicine.mvp.iface.IntentionDetialView;
import com.lanrenia.medicine.mvp.ipresenter.IntentionDetialPresenter;
import com.lanrenia.medicine.utils.ToastUtils;

/**
 * One intention message ("id"): who left it and what, the phone to copy or call.
 */
public class IntentionMsgDetialActivity extends BaseActivity implements IntentionDetialView {

    Toolbar toolbar;
    TextView mTvContent;
    TextView mTvsendMsg;
    TextView mTvsendPhone;
    TextView tv_title;

    /**
     * Null until showDetialResult receives a bean with jsonData; both click handlers check it
     * before use.
     */
    private IntentionBean.JsonData message;

    @Override
    protected int getLayout() {
        return R.layout.activity_intention_msg_detial;
    }

    @Override
    protected void initView() {
        tv_title.setText("意向详情");
    }

    @Override
    protected void initData() {
        new IntentionDetialPresenter(this, this).getDetial();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mTvsendMsg.setOnClickListener(v -> {
            if (message != null) {
                ((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(message.linkTel);
                showToast("复制成功");
            }
        });
        mTvsendPhone.setOnClickListener(v -> {
            if (message != null) {
                // The same phone is handed to ChatUserdetailActivity.call.
                ChatUserdetailActivity.call(this, message.linkTel);
            }
        });
    }

    @Override
    public String getJsonString() {
        // Built by concatenation; a missing "id" extra sends 0, and for example id 15 gives
        // {"id":15}.
        return "{\"id\":" + getIntent().getIntExtra("id", 0) + "}";
    }

    @Override
    public void showDetialResult(IntentionDetialBean bean) {
        // A null bean or a null jsonData leaves both message and the text unchanged.
        if (bean != null && bean.jsonData != null) {
            message = bean.jsonData;
            // Shown as name（tel）：, with the content on the next line.
            mTvContent.setText(message.realName + "（" + message.linkTel + "）：\n" + message.content);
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
}
