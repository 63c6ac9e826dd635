/*
 * Uses the intent's "type" string both to choose the toolbar title and as the only field of the
 * request body. Each reply replaces entries and rebuilds the ListView from the entries' values, so
 * a list position matches an entry. Tapping a row returns that entry's value and key with result
 * code 1 and closes the screen. Refreshing the screen is what loads the entries.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.JobTypeBean;
import com.lanrenia.medicine.mvp.iface.JobTypeView;
import com.lanrenia.medicine.mvp.ipresenter.JobTypePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks an entry of one of a job's lists ("type": "1" job type, "2" experience, "3" salary, "4"
 * education) and hands back its label ("value") and key (result 1).
 */
public class SelectJobtypeActivity extends BaseActivity implements JobTypeView {

    /**
     * Indexed by type minus one, so type "1" gets 岗位类型 and "4" gets 学历.
     */
    private static final String[] TITLES = {"岗位类型", "工作经验", "薪资范围", "学历"};

    ListView mListView;
    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;

    private final JobTypePresenter jobTypePresenter = new JobTypePresenter(this, this);
    /**
     * Kept in the same order as the list labels, so the tapped position finds its key.
     */
    private final List<JobTypeBean.JsonData> entries = new ArrayList<>();
    private String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_select_jobtype;
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        // type must be "1" to "4": a null or non-numeric value throws NumberFormatException, and a
        // number outside that range falls outside TITLES.
        toolbar.setTitle(TITLES[Integer.parseInt(type) - 1]);
    }

    @Override
    protected void initData() {
        // autoRefresh runs the refresh listener, which asks the presenter for the list.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(refreshlayout -> jobTypePresenter.getJobType());
        mListView.setOnItemClickListener((parent, view, position, id) -> {
            JobTypeBean.JsonData entry = entries.get(position);
            // The result code is 1, not RESULT_OK (-1); RecruitActivity checks only for non-null
            // data, so it accepts this result.
            setResult(1, new Intent().putExtra("value", entry.getValue()).putExtra("key", entry.getKey()));
            finish();
        });
    }

    @Override
    public void showJobTypeResult(JobTypeBean bean) {
        refreshLayout.finishRefresh();
        if (bean == null || bean.getJsonData() == null) {
            return;
        }
        // The list is replaced, not added to, on each refresh.
        entries.clear();
        entries.addAll(bean.getJsonData());
        List<String> values = new ArrayList<>();
        for (JobTypeBean.JsonData entry : entries) {
            values.add(entry.getValue());
        }
        mListView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, values));
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // type goes out as the same string it arrived as, for example "3" for salary ranges.
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
    }
}
