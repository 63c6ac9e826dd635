/*
 * Lists the customer types from HQYYApi.getRemarkList and saves the tapped one as the "leixin"
 * field of the friend in "fuserid" through updateFriend, closing the screen on success. initData
 * builds the adapter over the shared types list and starts a refresh. The refresh listener set in
 * initListener does the loading and refills that list.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the customer type of a friend ("fuserid") from the platform's types.
 */
public class UserKehuActivity extends BaseActivity {

    TextView mRightTextView;
    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    TextView tv_title;

    /**
     * Shared with the adapter. It is refilled in place with clear and then addAll, so the adapter
     * keeps holding the same list.
     */
    private final List<String> types = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_kehu;
    }

    @Override
    protected void initView() {
        tv_title.setText("客户类型");
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The empty view shows while types is empty: before the first load, and after a failed
        // first load.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(new CommonAdapter<String>(this, android.R.layout.simple_list_item_1, types) {
            @Override
            public void convert(ViewHolder holder, String type, int position) {
                holder.setText(android.R.id.text1, type);
                // Each bind sets a new listener, so a recycled row saves the type it now shows.
                holder.itemView.setOnClickListener(v -> ChatUserdetailActivity.updateFriend(UserKehuActivity.this,
                        getIntent().getStringExtra("fuserid"), "leixin", type, () -> {
                            ToastUtils.showToast(mContext, "修改成功", false);
                            finish();
                        }));
            }
        });
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(layout -> HQYYRest.getInstance().create(HQYYApi.class).getRemarkList()
                .compose(RxSchedulers.compose())
                .subscribe(list -> {
                    // Both the success and error paths stop the refresh indicator.
                    refreshLayout.finishRefresh();
                    // Clearing first means a pull refresh replaces the types instead of adding
                    // duplicates.
                    types.clear();
                    types.addAll(list);
                    recyclerView.getAdapter().notifyDataSetChanged();
                }, e -> {
                    refreshLayout.finishRefresh();
                    // A failure keeps the earlier types and shows the exception's message.
                    ToastUtils.showToast(mContext, e.getMessage(), false);
                }));
    }
}
