/*
 * Lists the user's jobs in three tabs, filled from a single request: the presenter loads them, and
 * showJobResult splits the reply by shenhe into the inner lists of jobs. The pages are
 * RecyclerViews built here in code, one per tab, each with a RecruitAdapter over the matching
 * inner list. The screen registers on the EventBus in initData and unregisters in onDestroy. While
 * it is registered, every AnyEventJobList reloads all three tabs.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.RecruitAdapter;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.bean.RecruitBean;
import com.lanrenia.medicine.eventbus.AnyEventJobList;
import com.lanrenia.medicine.mvp.iface.JobView;
import com.lanrenia.medicine.mvp.ipresenter.MyJobPresenter;
import com.lanrenia.medicine.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的招聘: the user's jobs in a tab for each review state. The right text posts a new job, a row
 * opens the job's form, and the jobs load again when one was posted or changed (AnyEventJobList).
 */
public class MyRecruitActivity extends BaseFragmentActivity implements JobView {

    private static final String[] TITLES = {"已审核", "审核中", "不合格"};
    /** The review state (shenhe) each tab lists. */
    private static final int[] SHENHE = {1, 0, 5};

    Toolbar toolbar;
    TextView mRightTv;
    TabLayout mTabLayout;
    ViewPager mPublishViewPager;
    Button btn_refresh;
    TextView tv_title;

    private final MyJobPresenter myJobPresenter = new MyJobPresenter(this, this);
    /**
     * lists and jobs are index-aligned with TITLES and SHENHE. showJobResult edits the inner lists
     * in place and never replaces them, then notifies the matching adapter.
     */
    private final RecyclerView[] lists = new RecyclerView[TITLES.length];
    private final List<List<RecruitBean.JsonData>> jobs = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_my_recruit;
    }

    @Override
    protected void initView() {
        for (int i = 0; i < TITLES.length; i++) {
            jobs.add(new ArrayList<>());
            lists[i] = new RecyclerView(this);
            lists[i].setLayoutManager(new LinearLayoutManager(this));
            lists[i].setAdapter(new RecruitAdapter(this, jobs.get(i), JobUpdateActivity.class));
        }
        // Each page is the RecyclerView itself, so isViewFromObject compares identity.
        // instantiateItem adds the same view again when its page comes back, and destroyItem
        // removes it.
        mPublishViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return lists.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(lists[position]);
                return lists[position];
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        mTabLayout.setupWithViewPager(mPublishViewPager);
    }

    @Override
    protected void initData() {
        // Registers before the first load; the registration is paired with the unregister in
        // onDestroy.
        EventBus.getDefault().register(this);
        myJobPresenter.getJobList();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        startActivity(new Intent(this, JobpostActivity.class));
    }

    /**
     * Any posted AnyEventJobList reloads every tab, whichever job changed.
     */
    @Subscribe
    public void onEvent(AnyEventJobList event) {
        myJobPresenter.getJobList();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * All of the user's jobs, on one page.
     */
    @Override
    public String getJsonString() {
        // The body asks for page 1 with up to 100 rows, and that one reply feeds all three tabs.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("userid", App.userId);
            jsonObject.put("curpage", 1);
            jsonObject.put("pagesize", 100);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showJobResult(RecruitBean bean) {
        // A null bean or a null list keeps the tabs as they were.
        if (bean == null || bean.getJsonData() == null) {
            return;
        }
        // Each tab is cleared, then refilled by scanning the whole reply. For jobs with shenhe 1,
        // 0, 0, 5 and 2, the tabs hold one, two and one job, and the job with state 2 appears in
        // no tab.
        for (int i = 0; i < TITLES.length; i++) {
            jobs.get(i).clear();
            for (RecruitBean.JsonData job : bean.getJsonData()) {
                if (job.getShenhe() == SHENHE[i]) {
                    jobs.get(i).add(job);
                }
            }
            lists[i].getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, true);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }
}
