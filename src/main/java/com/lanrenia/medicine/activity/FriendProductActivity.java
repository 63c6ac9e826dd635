package com.lanrenia.medicine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.ProductLibraryAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.utils.AesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * TA的产品: the products another user ("pcusername") shows, page by page; a row opens the product.
 */
public class FriendProductActivity extends BaseActivity {

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    TextView tv_title;

    private final List<MyProductBean.JsonData> mMedicineBeanList = new ArrayList<>();
    private ProductLibraryAdapter mMedicineListAdapter;
    private int cur = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_smartrefresh_recycleview;
    }

    @Override
    protected void initView() {
        tv_title.setText("TA的产品");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMedicineListAdapter = new ProductLibraryAdapter(this, mMedicineBeanList);
        recyclerView.setAdapter(mMedicineListAdapter);
    }

    @Override
    protected void initData() {
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                cur++;
                requestData();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                requestData();
            }
        });
    }

    private void requestData() {
        Map<String, Object> map = new HashMap<>();
        map.put("pcusername", getIntent().getStringExtra("pcusername"));
        map.put("curpage", cur);
        map.put("pagesize", 10);
        HQYYRest.getInstance().create(HQYYApi.class).getOtherPro(AesUtils.AesString(new Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .subscribe(list -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    if (cur == 1) {
                        mMedicineBeanList.clear();
                    }
                    mMedicineBeanList.addAll(list);
                    mMedicineListAdapter.notifyDataSetChanged();
                    recyclerView.setEmptyView(emptyView);
                    refreshLayout.setLoadmoreFinished(list.size() < 10);
                }, throwable -> {
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadmore();
                    RequestOtherProErrorConsumer.INSTANCE.accept(throwable);
                });
    }
}
