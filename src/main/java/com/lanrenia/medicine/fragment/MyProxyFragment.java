/*
 * Builds the list view, then drives paging through one refresh listener: a refresh sets cur to 1
 * and a load-more increments it, and both then ask ProxyInfoPresenter for the list. getJsonString
 * turns cur, a fixed page size of ten and the shenhe argument into the request JSON.
 * showProxyInfoResult merges each reply into the requests list that the adapter reads. An
 * AnyEventMyProxyList posted while the view exists restarts the list from page 1 through
 * autoRefresh.
 */
package com.lanrenia.medicine.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.ProxyInfoAdapter;
import com.lanrenia.medicine.bean.ProxyInfoBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.eventbus.AnyEventMyProxyList;
import com.lanrenia.medicine.mvp.iface.ProxyInfoView;
import com.lanrenia.medicine.mvp.ipresenter.ProxyInfoPresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One tab of MyProxyActivity: the user's agent requests in the review state of argument "shenhe",
 * ten a page; it reloads on AnyEventMyProxyList.
 */
public class MyProxyFragment extends Fragment implements ProxyInfoView {

    private SmartRefreshLayout refreshLayout;
    private EmptyRecyclerView recyclerView;
    /**
     * One list instance shared with the adapter for the fragment's whole life; it is cleared and
     * appended in place, never replaced, so the adapter keeps seeing it.
     */
    private final List<ProxyInfoBean.JsonData> requests = new ArrayList<>();
    /**
     * One-based page number; the value 1 marks a fresh load that replaces the rows instead of
     * appending.
     */
    private int cur = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_proxy_list, container, false);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ProxyInfoAdapter(getActivity(), requests));
        recyclerView.setEmptyView(view.findViewById(R.id.empty_view));
        // The host activity must be an RxFragmentActivity, or this cast throws ClassCastException.
        ProxyInfoPresenter presenter = new ProxyInfoPresenter(this, (RxFragmentActivity) getActivity());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                cur++;
                presenter.getMyProxyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                presenter.getMyProxyList();
            }
        });
        // autoRefresh fires onRefresh, so the first load takes the same path as a pull-down, with
        // cur set to 1.
        refreshLayout.autoRefresh();
        // Registered here and unregistered in onDestroyView, so events only arrive while
        // refreshLayout belongs to a live view.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe
    public void onEvent(AnyEventMyProxyList event) {
        refreshLayout.autoRefresh();
    }

    @Override
    public String getJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("curpage", cur);
            json.put("pagesize", 10);
            // Needs arguments to be set, or getArguments() is null and this throws; a missing
            // "shenhe" key reads as 0.
            json.put("shenhe", getArguments().getInt("shenhe"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void showProxyInfoResult(ProxyInfoBean bean) {
        // Both spinners are stopped because the reply may answer either a refresh or a load-more,
        // and they stop even when the reply is empty.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // A null bean or null data leaves the rows and cur untouched.
        if (bean != null && bean.getJsonData() != null) {
            if (cur == 1) {
                requests.clear();
            }
            requests.addAll(bean.getJsonData());
            recyclerView.getAdapter().notifyDataSetChanged();
            // Msg is read as the page count: with cur 3 and Msg "3", load-more turns off; with Msg
            // "5" it stays on. A non-numeric Msg throws NumberFormatException.
            refreshLayout.setLoadmoreFinished(cur >= Integer.parseInt(bean.getMsg()));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }
}
