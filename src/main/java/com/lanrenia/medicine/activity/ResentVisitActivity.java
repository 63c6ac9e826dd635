/*
 * Loads my visitors a page at a time through getVisitRecord, using the body built by params from
 * cur, a page size of 10 and App.username. Refresh and load-more both go through load; cur decides
 * whether the reply replaces the adapter's rows or is added to them. The all-read action sends the
 * same params body to lookAllVisit and, on success, marks only the rows already loaded as read.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.VisitBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.HashMap;
import java.util.Map;

/**
 * 最近来访 without the filters of RecentVisitRecordActivity: my visitors, 10 a page; "标记全部已读"
 * marks them all read, a tap opens the visitor's card.
 */
public class ResentVisitActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mTvbiaoji;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;

    /**
     * Page number starting at 1; onRefresh resets it and onLoadmore raises it before load reads it
     * through params.
     */
    private int cur = 1;
    private final VisitRecordAdapter adapter = new VisitRecordAdapter();
    private final HQYYApi api = HQYYRest.getInstance().create(HQYYApi.class);

    @Override
    protected int getLayout() {
        return R.layout.activity_resent_visit;
    }

    @Override
    protected void initView() {
        // The toolbar's right-hand text is set in code to the all-read label.
        mTvbiaoji.setText("标记全部已读");
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        recyclerView.setEmptyView(emptyView);
        // Starts the refresh listener, which sets cur to 1 and loads the first page.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                cur++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                load();
            }
        });
        // Only rows already in the adapter are flipped to read locally, and only after the server
        // call succeeds; a failure shows its message and leaves the flags unchanged.
        mTvbiaoji.setOnClickListener(v -> api.lookAllVisit(params()).compose(RxSchedulers.compose()).subscribe(result -> {
            for (VisitBean.JsonData visit : adapter.getData()) {
                visit.setIsLook(true);
            }
            adapter.notifyDataSetChanged();
            ToastUtils.showToast(this, "全部标记已读成功", false);
        }, e -> ToastUtils.showToast(this, e.getMessage(), false)));
        adapter.setOnItemChildClickListener((rows, view, position) -> {
            VisitBean.JsonData visit = adapter.getData().get(position);
            // Only a click on the row's content view opens the card, passing the visitor's userId
            // as "fuserid".
            if (view.getId() == R.id.content) {
                startActivity(new Intent(this, ChatUserdetailActivity.class).putExtra("fuserid", visit.userId));
            }
        });
    }

    private String params() {
        Map<String, Object> params = new HashMap<>();
        params.put("curpage", cur);
        params.put("pagesize", 10);
        // App.username is read each time the body is built.
        params.put("pcusername", App.username);
        return AesUtils.AesString(new Gson().toJson(params));
    }

    private void load() {
        api.getVisitRecord(params()).compose(RxSchedulers.compose()).subscribe(visits -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            // cur still holds the page that was requested, so page 1 replaces the rows and later
            // pages are added.
            if (cur == 1) {
                adapter.setNewData(visits);
            } else {
                adapter.addData(visits);
            }
            // A page shorter than 10 rows is taken as the last; if the last page holds exactly 10
            // rows, one more request comes back empty and then load-more stops.
            refreshLayout.setLoadmoreFinished(visits.size() < 10);
        }, e -> {
            // A failed load stops both indicators and keeps the rows already shown.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ToastUtils.showToast(this, e.getMessage(), false);
        });
    }
}
