/*
 * The same paging cycle as the other list screens: refresh sets cur to 1 and load-more increments
 * it, getJsonString sends curpage with pagesize 10, and the presenter answers in
 * showGuanzhuResult. The first page replaces the adapter's data, and later pages are appended
 * until cur reaches the page count. The adapter is a field created with the activity and wired to
 * the list in initView, while initData starts the first refresh.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.CompanyInfoAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.CompanyGuanBean;
import com.lanrenia.medicine.bean.CompanyInfoBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.mvp.iface.GuanzhuView;
import com.lanrenia.medicine.mvp.ipresenter.MyGuanzhuPresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注: the companies the user follows, page by page; a company opens its shop.
 */
public class MyGuanzhuActivity extends BaseActivity implements GuanzhuView {

    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    Toolbar toolbar;
    TextView tv_title;

    private final MyGuanzhuPresenter guanzhuPresenter = new MyGuanzhuPresenter(this, this);
    /**
     * Holds the rows shown; the item click reads from it by position.
     */
    private final CompanyInfoAdapter adapter = new CompanyInfoAdapter();
    /**
     * The page number, starting at 1, read by getJsonString.
     */
    private int cur = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_guanzhu;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的关注");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        adapter.setOnItemClickListener((a, v, position) -> {
            CompanyInfoBean bean = adapter.getData().get(position);
            // Opens the company's product list, passing its username, its name as the title, and
            // its logo.
            startActivity(new Intent(this, CompanyProductListActivity.class).putExtra("company_username", bean.getPcUsername())
                    .putExtra("title", bean.getCompany()).putExtra("image", bean.getComp_logo()));
        });
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Advanced before the request so that getJsonString asks for the next page.
                cur++;
                guanzhuPresenter.getGuanzhuList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                guanzhuPresenter.getGuanzhuList();
            }
        });
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * count is the number of pages.
     */
    @Override
    public void showGuanzhuResult(List<CompanyGuanBean> list, String count) {
        // Both indicators end before the null check, so a failed load still stops the spinner.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The empty view is attached on every result, before the null check.
        recyclerView.setEmptyView(emptyView);
        // A null list keeps the rows already shown.
        if (list == null) {
            return;
        }
        if (cur == 1) {
            // Page 1 hands the adapter a fresh copy rather than the presenter's list; later pages
            // go through addData.
            adapter.setNewData(new ArrayList<>(list));
        } else {
            adapter.addData(list);
        }
        // With count "3", cur 1 and 2 keep load-more on and cur 3 turns it off. A non-numeric
        // count makes parseInt throw.
        refreshLayout.setLoadmoreFinished(!(cur < Integer.parseInt(count)));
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
