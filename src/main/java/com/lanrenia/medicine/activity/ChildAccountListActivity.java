/*
 * Fetches the sub-account list as raw JSON objects and shows each row with
 * android.R.layout.simple_list_item_2: the account name on top, and its areas or a placeholder
 * below. It registers with EventBus in initView. Every AnyChild from the add or area screens runs
 * load again, as does a pull down. The rows are fastjson JSONObjects in one list that the adapter
 * reads directly.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.eventbus.AnyChild;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.utils.AesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 子账号管理: the main account's sub-accounts with the areas each covers. A row picks its areas,
 * the right text adds one; both post AnyChild, which loads the list again.
 */
public class ChildAccountListActivity extends BaseActivity {

    Toolbar toolbar;
    TextView tvRight;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;

    /**
     * The same list instance backs the adapter; load clears and refills it in place, then
     * notifies.
     */
    private final List<JSONObject> children = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_child_account_list;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(new CommonAdapter<JSONObject>(this, android.R.layout.simple_list_item_2, children) {
            @Override
            public void convert(ViewHolder holder, JSONObject child, int position) {
                // Keys are read exactly as cased here, "AccountName" and "Id" but lower-case
                // "area"; a key with any other casing reads as null.
                String area = child.getString("area");
                holder.setText(android.R.id.text1, child.getString("AccountName"));
                // A null or empty area shows a placeholder instead of a blank line.
                holder.setText(android.R.id.text2, TextUtils.isEmpty(area) ? "未设置区域" : area);
                // The area text goes along unchanged so ChildAccountAreaActivity can tick the
                // current provinces.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, ChildAccountAreaActivity.class)
                        .putExtra("id", child.getString("Id")).putExtra("area", area)));
            }
        });
        // Registered here and unregistered in onDestroy; each AnyChild reaches onEvent, which
        // reloads.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        load();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        tvRight.setOnClickListener(v -> startActivity(new Intent(this, ChildAccountAddActivity.class)));
        refreshLayout.setOnRefreshListener(layout -> load());
    }

    private void load() {
        // The spinner stops as soon as the request is sent, not when the answer comes.
        refreshLayout.finishRefresh();
        send(ApiUtils.getMyPageApi().getChildList(AesUtils.AesString("{}")), reply -> {
            children.clear();
            // The reply's toString is parsed again and its jsonData array is turned into
            // JSONObjects. The old rows are cleared only inside this reply callback.
            children.addAll(JSONObject.parseObject(reply.toString()).getJSONArray("jsonData").toJavaList(JSONObject.class));
            recyclerView.getAdapter().notifyDataSetChanged();
        });
    }

    @Subscribe
    public void onEvent(AnyChild event) {
        load();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
