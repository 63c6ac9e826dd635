/*
 * initView reads the job from the intent, builds the page URL from HQYYRest.BASE_URL and the job
 * id, hides the bottom bar when the job belongs to App.userId, and loads the page. job and url are
 * kept for onViewClicked, which either opens a chat with the poster's NIM id or shares that same
 * URL.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.RecruitBean;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.ShareUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import ezy.ui.layout.LoadingLayout;

/**
 * 招聘详情: the job ("bean") as the platform's web page. Others can write to the poster; the right
 * text shares the page.
 */
public class JobDetailActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mRightTv;
    WebView mJobWebview;
    TextView mSendMsgTv;
    LinearLayout mBottom;
    LoadingLayout loadingLayout;

    private RecruitBean.JsonData job;
    private String url;

    @Override
    protected int getLayout() {
        return R.layout.activity_job_detail;
    }

    @Override
    protected void initView() {
        // The "bean" extra must hold a RecruitBean.JsonData, because job is dereferenced on the
        // next line.
        job = (RecruitBean.JsonData) getIntent().getSerializableExtra("bean");
        url = HQYYRest.BASE_URL + "zhaopin/job_detail?id=" + job.getId();
        // App.userId is dereferenced here, so it must already be set when this screen opens.
        mBottom.setVisibility(App.userId.equals(job.getUserid()) ? View.GONE : View.VISIBLE);
        // With a WebViewClient set, links in the page load inside this WebView instead of leaving
        // the app.
        mJobWebview.setWebViewClient(new WebViewClient());
        mJobWebview.loadUrl(url);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        // Any other clicked view is taken as the share action.
        if (view.getId() == R.id.send_msg_tv) {
            SessionHelper.startP2PSession(this, job.getNimID());
        } else {
            UMWeb web = new UMWeb(url);
            web.setTitle(job.getJobName());
            web.setDescription(job.getCompany());
            // The share card uses the job name as title, the company as description and the app
            // logo as thumbnail.
            web.setThumb(new UMImage(this, R.mipmap.ic_logo));
            new ShareUtils(this, web, mRightTv);
        }
    }
}
