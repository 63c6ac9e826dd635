/*
 * Shows a friend's place and phone from extras, and lets the user toggle whether the friend is
 * public, delete the friend or open a report. The isopen field keeps the state last shown.
 * Toggling and deleting go through updateFriend with fuserid and change the screen only in its
 * success callback.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.utils.ToastUtils;

/**
 * More about a friend (from the card): place and phone, open or not, delete, report.
 */
public class UserMoreActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mUserPlace;
    TextView mUserPhone;
    ImageView mIsopenImg;
    TextView mOpenTv;
    Button mDelBtn;
    LinearLayout mOtherLl;
    TextView tv_report;

    private String fuserid;
    /**
     * 1 shows as public and any other value as not public; it is 0 when the extra is missing.
     */
    private int isopen;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_more;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("更多");
    }

    @Override
    protected void initData() {
        fuserid = getIntent().getStringExtra("fuserid");
        mUserPlace.setText(getIntent().getStringExtra("place"));
        mUserPhone.setText(getIntent().getStringExtra("phone"));
        showOpen(getIntent().getIntExtra("isopen", 0));
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    private void showOpen(int isopen) {
        this.isopen = isopen;
        mIsopenImg.setImageResource(isopen == 1 ? R.drawable.icon_open : R.drawable.icon_close);
        mOpenTv.setText(isopen == 1 ? "已公开" : "未公开");
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.isopen_img:
                // 1 - isopen flips between 0 and 1, so from 1 it sends 0. The callback reads the
                // field, which is still the old value until showOpen runs, so it shows the value
                // that was sent.
                ChatUserdetailActivity.updateFriend(this, fuserid, "isopen", 1 - isopen, () -> showOpen(1 - isopen));
                break;
            case R.id.del_btn:
                // Deletion is sent as "isdel" = 1, and the screen closes only in the callback.
                ChatUserdetailActivity.updateFriend(this, fuserid, "isdel", 1, () -> {
                    ToastUtils.showToast(this, "删除成功", false);
                    finish();
                });
                break;
            case R.id.tv_report:
                // The pcUsername comes from this screen's own extras.
                startActivity(new Intent(this, ReportActivity.class).putExtra("pcUsername", getIntent().getStringExtra("pcUsername")));
                break;
            default:
                break;
        }
    }
}
