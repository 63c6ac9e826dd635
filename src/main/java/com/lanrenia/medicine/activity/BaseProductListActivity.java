/*
 * Holds the product rows and the page number that the subclass's requestData reads, and merges
 * each page it is handed into one list. A refresh resets cur to 1 and a load-more raises it before
 * requestData runs, so page() built during that call carries the new number. showProducts stops
 * both spinners; when cur is still 1 it replaces the rows, otherwise it appends them. The view
 * fields are assigned elsewhere and must be non-null before initView and initListener run.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.lanrenia.medicine.adapter.ProductLibraryAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that page through products in ProductLibraryAdapter rows: opening and a
 * pull down load page 1, a pull up the next page.
 */
abstract class BaseProductListActivity extends BaseActivity {

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;

    /**
     * The adapter shares this list by reference. showProducts edits it in place and then notifies,
     * so the list is never reassigned.
     */
    private final List<MyProductBean.JsonData> mMedicineBeanList = new ArrayList<>();
    private ProductLibraryAdapter mMedicineListAdapter;
    /**
     * Page number, counted from 1. page() reads it for the request, and showProducts reads it to
     * tell a first page from a later one.
     */
    int cur = 1;

    /** Asks for page cur. */
    protected abstract void requestData();

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter gets the same list instance that showProducts fills.
        mMedicineListAdapter = new ProductLibraryAdapter(this, mMedicineBeanList);
        recyclerView.setAdapter(mMedicineListAdapter);
    }

    @Override
    protected void initData() {
        // Starts a refresh as if the user pulled down; through onRefresh this leads to page 1
        // being asked for.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raised before requestData so page() sends the next page number, e.g. 1 becomes
                // 2.
                cur++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Back to page 1, so showProducts clears the old rows when this page arrives.
                cur = 1;
                requestData();
            }
        });
    }

    /**
     * Page 1 replaces the rows, later pages add to them; null (a failed load) keeps them.
     */
    void showProducts(List<MyProductBean.JsonData> list, boolean lastPage) {
        // Both spinners are stopped whichever of refresh or load-more started this call, including
        // when the load failed.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The empty view is attached only once an answer has come in, not in initView.
        recyclerView.setEmptyView(emptyView);
        if (list == null) {
            return;
        }
        if (cur == 1) {
            mMedicineBeanList.clear();
        }
        mMedicineBeanList.addAll(list);
        mMedicineListAdapter.notifyDataSetChanged();
        // A last page turns load-more off. A page 1 that is not last turns it back on after an
        // earlier end.
        refreshLayout.setLoadmoreFinished(lastPage);
    }

    /** The page asked for, 10 rows a page. */
    JSONObject page() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curpage", cur);
            // A fixed page size of 10 is sent with the page number.
            jsonObject.put("pagesize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public String getJsonString() {
        return page().toString();
    }

    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, true);
    }

    public void showLoading() {
    }

    public void closeLoading() {
    }
}
