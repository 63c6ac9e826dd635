/*
 * initView puts the passed "desc" into the editor. The right text sends the trimmed text back and
 * finishes. The back arrow finishes without setting a result, so the caller gets Android's default
 * cancelled result.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;

/**
 * 岗位描述: edits the description given ("desc"); the right text hands it back (result 2,
 * "jobDescrib").
 */
public class JobDescribActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mRightTv;
    EditText mJobEdit;

    @Override
    protected int getLayout() {
        return R.layout.activity_job_describ;
    }

    @Override
    protected void initView() {
        mJobEdit.setText(getIntent().getStringExtra("desc"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mRightTv.setOnClickListener(v -> {
            // The result code is 2, not RESULT_OK, so the caller must check for 2 before reading
            // "jobDescrib".
            setResult(2, new Intent().putExtra("jobDescrib", mJobEdit.getText().toString().trim()));
            finish();
        });
    }
}
