/*
 * Shows intention messages one page at a time in a pull-to-refresh list, filtered by the islook
 * argument given to newInstance. Refresh and load-more set the page number cur and ask
 * IntentionMsgPresenter for a page, and getJsonString builds that request from cur, ten a page,
 * and islook. showIntentionResult replaces the list on page one and appends on later pages. Every
 * onResume triggers a refresh, so coming back from a message reloads the tab.
 */
package com.lanrenia.medicine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.IntentionMsgDetialActivity;
import com.lanrenia.medicine.base.BaseFragment;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.IntentionBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.mvp.iface.IntentionMsgView;
import com.lanrenia.medicine.mvp.ipresenter.IntentionMsgPresenter;
import com.lanrenia.medicine.utils.TimeUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One tab of intention messages, "islook" 0 unread or 1 read, 10 a page; a tap opens one (which
 * reads it), and the tab loads again when it comes back.
 */
public class IntentionMsgFragment extends BaseFragment implements IntentionMsgView {

    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;

    /**
     * One-based page number: it is reset to 1 on refresh and raised by one on each load-more.
     */
    private int cur = 1;
    private final List<IntentionBean.JsonData> messages = new ArrayList<>();
    private IntentionMsgPresenter presenter;

    /**
     * islook is stored in the arguments so it survives the fragment being recreated; getJsonString
     * reads it back from them.
     */
    public static IntentionMsgFragment newInstance(int islook) {
        IntentionMsgFragment fragment = new IntentionMsgFragment();
        Bundle args = new Bundle();
        args.putInt("islook", islook);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.layout_refresh_list;
    }

    @Override
    protected void initView(View hostView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(new CommonAdapter<IntentionBean.JsonData>(mContext, R.layout.item_intention_msg, messages) {
            @Override
            public void convert(ViewHolder holder, IntentionBean.JsonData message, int position) {
                holder.setText(R.id.tv_name, message.realName);
                holder.setText(R.id.tv_content, message.content);
                // addTime loses its first six and last two characters, and the rest is parsed as
                // epoch milliseconds. For example, "/Date(1500000000000)/" leaves 1500000000000,
                // which then goes to TimeUtils.twoDateDistance.
                holder.setText(R.id.tv_time, TimeUtils.twoDateDistance(new Date(Long.parseLong(message.addTime.substring(6, message.addTime.length() - 2)))));
                // Only the message id is passed to the detail screen.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, IntentionMsgDetialActivity.class).putExtra("id", message.id)));
            }
        });
    }

    @Override
    protected void initData() {
        presenter = new IntentionMsgPresenter(this, (RxFragmentActivity) getActivity());
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                cur++;
                presenter.getIntentionList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                presenter.getIntentionList();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // autoRefresh fires onRefresh, which resets cur to 1 and fetches again, so returning from
        // a detail screen shows the updated read state.
        refreshLayout.autoRefresh();
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 10);
            jsonObject.put("islook", getArguments().getInt("islook"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showIntentionResult(IntentionBean bean) {
        // Both indicators are stopped before the null check so that a failed or empty reply never
        // leaves a spinner running.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        if (bean == null || bean.jsonData == null) {
            return;
        }
        // Page one replaces the old rows, and later pages append to them.
        if (cur == 1) {
            messages.clear();
        }
        messages.addAll(bean.jsonData);
        recyclerView.getAdapter().notifyDataSetChanged();
        // Msg is parsed as the last page number. With Msg "3", load-more stays on for pages 1 and
        // 2 and is switched off once cur reaches 3.
        refreshLayout.setLoadmoreFinished(cur >= Integer.parseInt(bean.Msg));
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
}
