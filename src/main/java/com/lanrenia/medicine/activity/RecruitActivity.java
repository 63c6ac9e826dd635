/*
 * Shows a paged job list whose request body comes from getJsonString, built from cur and five
 * filter fields. The search, type and salary pickers report back through onActivityResult, keyed
 * by request code. The area pop-up sets the area filter directly. Every filter change goes through
 * reload, which returns to page 1 and starts the refresh whose listener loads the data.
 * showJobResult replaces the rows on page 1, appends them on later pages and decides when
 * load-more stops.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.RecruitAdapter;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.bean.RecruitBean;
import com.lanrenia.medicine.customview.AreaPopWindow;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil;
import com.lanrenia.medicine.mvp.iface.JobView;
import com.lanrenia.medicine.mvp.ipresenter.MyJobPresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 招聘信息: the jobs that passed the review, page by page, narrowed by a keyword (picked on the
 * search history screen), a job type, an area and a salary. A row opens the job's page.
 */
public class RecruitActivity extends BaseFragmentActivity implements JobView {

    /** The pickers' request codes are their list types. */
    private static final int REQUEST_SEARCH = 0, REQUEST_TYPE = 1, REQUEST_SALARY = 3;

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    LinearLayout mLinearSearch;
    LinearLayout LinearType;
    LinearLayout LinearProvince;
    LinearLayout LinearFilter;
    TextView type1_tv;
    TextView province_tv;
    TextView type5_tv;

    /**
     * The same list instance backs the RecruitAdapter, so a change here shows up only after
     * notifyDataSetChanged.
     */
    private final List<RecruitBean.JsonData> jobs = new ArrayList<>();
    private final MyJobPresenter myJobPresenter = new MyJobPresenter(this, this);
    /**
     * Page number starting at 1; load-more raises it before loading, and a refresh or reload sets
     * it back to 1.
     */
    private int cur = 1;
    /**
     * An empty string sends no filter for that field; the area listener writes "" for 全国 and 全省
     * for this reason.
     */
    private String keyword = "", jobType = "", salary = "", province = "", city = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_recruit;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new RecruitAdapter(this, jobs, JobDetailActivity.class));
    }

    @Override
    protected void initData() {
        // autoRefresh runs onRefresh, which sets cur to 1 and loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves cur forward before the load, so getJsonString asks for the next page.
                cur++;
                myJobPresenter.getJobList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                myJobPresenter.getJobList();
            }
        });
        // The search history table name goes to SearchActivity, and its "searchStr" result comes
        // back under REQUEST_SEARCH.
        mLinearSearch.setOnClickListener(v -> startActivityForResult(new Intent(this, SearchActivity.class)
                .putExtra("tableName", SearchHistoryUtil.SEARCH_HISTORY_JOB), REQUEST_SEARCH));
        // Sends the request code as a string, so "1" tells SelectJobtypeActivity to show job
        // types; salary below sends "3".
        LinearType.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectJobtypeActivity.class)
                .putExtra("type", String.valueOf(REQUEST_TYPE)), REQUEST_TYPE));
        LinearFilter.setOnClickListener(v -> startActivityForResult(new Intent(this, SelectJobtypeActivity.class)
                .putExtra("type", String.valueOf(REQUEST_SALARY)), REQUEST_SALARY));
        LinearProvince.setOnClickListener(v -> {
            AreaPopWindow areaPopWindow = new AreaPopWindow(this);
            areaPopWindow.setOnSettingAreaListener((province, city) -> {
                // 全国 and 全省 filter nothing
                this.province = "全国".equals(province) ? "" : province;
                this.city = "全省".equals(city) ? "" : city;
                // The label shows the city when one was picked and otherwise the province as
                // picked, so 广东/全省 shows 广东 and 全国 still shows 全国 even though the filter is empty.
                province_tv.setText(TextUtils.isEmpty(this.city) ? province : city);
                reload();
            });
            areaPopWindow.showPopupWindow(LinearProvince);
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Closing a picker without a result gives null data, which leaves every filter and the
        // list unchanged.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            // The first child of the search bar is cast to TextView and shows the keyword.
            keyword = data.getStringExtra("searchStr");
            ((TextView) mLinearSearch.getChildAt(0)).setText(keyword);
        } else if (requestCode == REQUEST_TYPE) {
            jobType = data.getStringExtra("key");
            type1_tv.setText(data.getStringExtra("value"));
        } else {
            salary = data.getStringExtra("key");
            type5_tv.setText(data.getStringExtra("value"));
        }
        // Each accepted picker result restarts the list from page 1 with the new filters.
        reload();
    }

    private void reload() {
        // cur is reset here as well as in onRefresh, so the first-page request also holds if
        // autoRefresh does not run the listener at once.
        cur = 1;
        refreshLayout.autoRefresh();
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curpage", cur);
            // The page size of 10 is fixed.
            jsonObject.put("pagesize", 10);
            jsonObject.put("keyword", keyword);
            jsonObject.put("jobType", jobType);
            jsonObject.put("salary", salary);
            jsonObject.put("province", province);
            jsonObject.put("city", city);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Page 1 replaces the rows, later pages add to them; null (a failed load) keeps them.
     */
    @Override
    public void showJobResult(RecruitBean bean) {
        // Both indicators are stopped whatever the reply, because the same callback serves refresh
        // and load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        recyclerView.setEmptyView(emptyView);
        if (bean == null || bean.getJsonData() == null) {
            return;
        }
        // cur is still the page that was asked for, so page 1 clears the old rows before adding.
        if (cur == 1) {
            jobs.clear();
        }
        jobs.addAll(bean.getJsonData());
        recyclerView.getAdapter().notifyDataSetChanged();
        // The reply's msg is parsed as the number of the last page and must hold a whole number;
        // with msg "3", load-more stops once page 3 has loaded.
        refreshLayout.setLoadmoreFinished(cur >= Integer.parseInt(bean.getMsg()));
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
