/*
 * Edits a friend's remark. The current remark comes in as the "remark" extra, and OK hands the
 * trimmed text as the "remark" field of the friend in "fuserid" to
 * ChatUserdetailActivity.updateFriend, which shows a toast and closes the screen when its callback
 * runs.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.utils.ToastUtils;

/**
 * Edits the remark of a friend ("fuserid", the current one as "remark").
 */
public class UpdateRemakeActivity extends BaseActivity {

    Toolbar toolbar;
    EditText mInfoEdit;
    Button mOkBtn;
    RecyclerView recycler_view;
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_update_remake;
    }

    @Override
    protected void initView() {
        tv_title.setText("设置备注");
    }

    @Override
    protected void initData() {
        mInfoEdit.setText(getIntent().getStringExtra("remark"));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // The text is trimmed before sending and can be empty; nothing on this screen checks it
        // before the call.
        mOkBtn.setOnClickListener(v -> ChatUserdetailActivity.updateFriend(this, getIntent().getStringExtra("fuserid"),
                "remark", mInfoEdit.getText().toString().trim(), () -> {
                    ToastUtils.showToast(this, "修改成功", false);
                    finish();
                }));
    }
}
