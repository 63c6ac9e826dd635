/*
 * Subclasses supply newAdapter and load, and may widen query or turn on searches. load sends a
 * request whose body comes from getJsonString, which serialises query(): cur, ten rows and the
 * keyword. The reply comes back through showPage. The listener moves cur before each load, and
 * showPage reads cur to decide whether to replace or append list.
 */
package com.lanrenia.medicine.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseFragment;
import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.eventbus.AnyEventBid;
import com.lanrenia.medicine.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of the news and bid tabs: a pull down reloads page 1, a pull up at its end loads the
 * next, ten a page, for the keyword (argument "searchStr"). A tab of the bid screen takes each
 * keyword searched there (AnyEventBid).
 */
public abstract class PagedListFragment<T> extends BaseFragment implements IBaseView {
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    /**
     * Package-private so a subclass's newAdapter can hand this same instance to its adapter;
     * showPage then mutates it and notifies.
     */
    final List<T> list = new ArrayList<>();
    private RecyclerView.Adapter adapter;
    private int cur = 1;
    /**
     * Starts empty so query() always carries a keyword key, even with no arguments.
     */
    private String keyword = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void initView(View hostView) {
        refreshLayout = hostView.findViewById(R.id.refreshLayout);
        recyclerView = hostView.findViewById(R.id.recyclerView);
        emptyView = hostView.findViewById(R.id.empty_view);
        if (getArguments() != null) {
            keyword = getArguments().getString("searchStr", "");
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // newAdapter runs after list exists; the result is kept so showPage can notify it.
        adapter = newAdapter();
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        // Only searching lists subscribe; onDestroyView checks isRegistered so the unregister
        // matches this condition.
        if (searches()) {
            EventBus.getDefault().register(this);
        }
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so query() already reports the next
                // page.
                cur++;
                load();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                load();
            }
        });
    }

    abstract RecyclerView.Adapter newAdapter();

    abstract void load();

    /** Whether this list shows the bid screen's search. */
    boolean searches() {
        return false;
    }

    @Subscribe
    public void onEvent(AnyEventBid event) {
        // The new keyword replaces the old one, and autoRefresh goes through onRefresh, so the
        // search restarts at page 1.
        keyword = event.getQuery();
        refreshLayout.autoRefresh();
    }

    /** Shows page cur of pages; null rows (a failed request) keep the list, and the page. */
    void showPage(List<T> rows, int pages) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        recyclerView.setEmptyView(emptyView);
        if (rows == null) {
            // Undoes the load-more increment so the next pull-up asks for the same page again: cur
            // 3 becomes 2, and cur 1 stays 1.
            cur = Math.max(1, cur - 1);
            return;
        }
        // Page 1 replaces the rows; later pages append to them.
        if (cur == 1) {
            list.clear();
        }
        list.addAll(rows);
        adapter.notifyDataSetChanged();
        // With cur 2 and pages 2, load-more turns off; with pages 5 it stays on.
        refreshLayout.setLoadmoreFinished(cur >= pages);
    }

    /**
     * Subclasses call this and add keys, as NewsAllFragment adds kind.
     */
    JSONObject query() {
        JSONObject json = new JSONObject();
        json.put("curpage", cur);
        json.put("pagesize", 10);
        json.put("keyword", keyword);
        return json;
    }

    @Override
    public String getJsonString() {
        return query().toJSONString();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
