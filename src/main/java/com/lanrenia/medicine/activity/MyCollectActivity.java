package com.lanrenia.medicine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.ProductLibraryAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.MyCollectBean;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.mvp.iface.CollectView;
import com.lanrenia.medicine.mvp.ipresenter.MyCollectPresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏: the products the user collected, page by page; a row opens the product.
 */
public class MyCollectActivity extends BaseActivity implements CollectView {

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    TextView tv_title;

    private final MyCollectPresenter collectPresenter = new MyCollectPresenter(this, this);
    private final List<MyProductBean.JsonData> mMedicineBeanList = new ArrayList<>();
    private ProductLibraryAdapter mMedicineListAdapter;
    private int cur = 1;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的收藏");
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
                collectPresenter.getCollectList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                collectPresenter.getCollectList();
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

    @Override
    public void showCollectResult(MyCollectBean bean) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        recyclerView.setEmptyView(emptyView);
        if (bean == null || bean.getJsonData() == null) {
            return;
        }
        if (cur == 1) {
            mMedicineBeanList.clear();
        }
        mMedicineBeanList.addAll(bean.getJsonData());
        mMedicineListAdapter.notifyDataSetChanged();
        refreshLayout.setLoadmoreFinished(!(cur < Integer.parseInt(bean.getMsg())));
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
