package com.lanrenia.medicine.activity;

import com.lanrenia.medicine.mvp.ipresenter.AddJobPresenter;

/**
 * 发布招聘信息: the form of JobUpdateActivity, blank, which posts a new job.
 */
public class JobpostActivity extends JobUpdateActivity {

    private final AddJobPresenter addJobPresenter = new AddJobPresenter(this, this);

    @Override
    public void initData() {
        super.initData();
        toolbar.setTitle("发布招聘信息");
        mJobpostBtn.setText("发布");
    }

    @Override
    void submit() {
        addJobPresenter.addJob();
    }
}
