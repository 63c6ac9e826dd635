/*
 * Lists the user's products for one review state page by page, calling the API directly. Refresh
 * and load-more set cur and call load, which sends the page, the user id and shenhe through
 * AesUtils, then replaces or appends rows. Row buttons act through onItemChildClick. Delete and
 * red packets go through send, which posts AnyEventMyPdtList so that every registered instance,
 * this one included, refreshes. The fragment stays registered on EventBus from initData until
 * onDestroyView.
 */
package com.lanrenia.medicine.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.ProductSettingActivity;
import com.lanrenia.medicine.adapter.MyPublishProductAdapter;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.base.BaseFragment;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.eventbus.AnyEventMyPdtList;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.reactivex.Flowable;

/**
 * My products in one review state (argument "shenhe": 1 approved, 0 under review, 5 rejected, -1
 * with a red packet), ten a page. A row opens the product, shares it, opens its settings, deletes
 * it or sends a red packet on it. AnyEventMyPdtList reloads the list.
 */
public class MyProductFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {

    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;

    /**
     * The adapter is told the shenhe state in initView, before it is attached.
     */
    private final MyPublishProductAdapter adapter = new MyPublishProductAdapter();
    private final HQYYApi api = HQYYRest.getInstance().create(HQYYApi.class);
    /**
     * One-based page number for load: refresh resets it to 1 and load-more adds one.
     */
    private int cur = 1;

    @Override
    protected int getLayout() {
        return R.layout.fragment_my_product;
    }

    @Override
    protected void initView(View hostView) {
        adapter.setShenhe(getArguments().getInt("shenhe"));
        adapter.setOnItemChildClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Registered here and unregistered in onDestroyView, so events reach the fragment only
        // while its views exist.
        EventBus.getDefault().register(this);
        // The first load goes through autoRefresh, so it takes the same path as a pull.
        requestData();
    }

    @Override
    protected void initListener() {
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
    }

    @Override
    public void onDestroyView() {
        // Unregistered before the views go away, so a later event cannot refresh a destroyed
        // refreshLayout.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    public void requestData() {
        // autoRefresh calls onRefresh, which resets cur to 1 and loads.
        refreshLayout.autoRefresh();
    }

    @Subscribe
    public void onEvent(AnyEventMyPdtList event) {
        requestData();
    }

    private void load() {
        JSONObject json = new JSONObject();
        json.put("curpage", cur);
        json.put("pagesize", 10);
        json.put("userid", App.userId);
        json.put("shenhe", getArguments().getInt("shenhe"));
        api.getMyProduct(AesUtils.AesString(json.toJSONString())).compose(RxSchedulers.compose()).subscribe(list -> {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            // The empty view is attached only after the first reply, so it does not show while the
            // first page is still loading.
            recyclerView.setEmptyView(emptyView);
            if (cur == 1) {
                adapter.setNewData(list);
            } else {
                adapter.addData(list);
            }
            // A short page ends paging: 10 rows keep load-more on and 7 rows turn it off. A last
            // page of exactly 10 leaves it on until an empty page arrives.
            refreshLayout.setLoadmoreFinished(list.size() < 10);
        }, throwable -> {
            // A failure also stops both indicators and shows the error message as a toast.
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadmore();
            ToastUtils.showToast(mContext, throwable.getMessage(), false);
        });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // The position indexes the adapter's current data.
        MyProductBean.JsonData product = adapter.getData().get(position);
        // One JSON object serves both the delete and the red-packet requests, and each case fills
        // only its own keys.
        JSONObject json = new JSONObject();
        switch (view.getId()) {
            case R.id.item_t:
                startActivity(ProductSettingActivity.productPage(mContext, product.getId(), product.getSubject(), product.getImage(),
                        product.getPcUsername(), product.getDanwei(), product.isRedpacket));
                break;
            case R.id.item_share:
                ProductSettingActivity.share(getActivity(), product.getId(), product.getSubject(), product.getImage(), view);
                break;
            case R.id.item_edit:
                startActivity(new Intent(mContext, ProductSettingActivity.class).putExtra("proid", product.getId()));
                break;
            case R.id.item_del:
                // Delete sends only the product id.
                json.put("id", product.getId());
                send(api.deletePro(AesUtils.AesString(json.toJSONString())), "删除成功");
                break;
            case R.id.item_red_packet:
                View form = View.inflate(mContext, R.layout.dialog_send_redpacket, null);
                // The dialog's inputs are read only when 发红包 is pressed, then trimmed and sent as
                // entered.
                new AlertDialog.Builder(mContext).setTitle("发红包").setView(form)
                        .setPositiveButton("发红包", (dialog, which) -> {
                            json.put("proid", product.getId());
                            json.put("RedPacket", ((EditText) form.findViewById(R.id.et_money)).getText().toString().trim());
                            json.put("TotalCount", ((EditText) form.findViewById(R.id.et_count)).getText().toString().trim());
                            send(api.addRedpacket(AesUtils.AesString(json.toJSONString())), "红包已发出");
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /** A change to one of my products: done is toasted and every list of them reloads. */
    private void send(Flowable<String> request, String done) {
        // The reply body is ignored; any success shows the done text and posts the reload event.
        request.compose(RxSchedulers.compose()).subscribe(reply -> {
            ToastUtils.showToast(mContext, done, false);
            EventBus.getDefault().post(new AnyEventMyPdtList());
        }, throwable -> ToastUtils.showToast(mContext, throwable.getMessage(), false));
    }
}
