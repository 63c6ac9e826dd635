/*
 * Lists winning bids page by page through the paged list base, asking BidPresenter for them in
 * load and handing each page to showPage. A province filter is added to the base query, and an
 * empty value means the whole country. Picking a province in the area popup, which is built
 * lazily, refreshes the list with the new query. Subclasses change only which presenter call load
 * makes.
 */
package com.lanrenia.medicine.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.BidBean;
import com.lanrenia.medicine.customview.AreaPopWindow;
import com.lanrenia.medicine.mvp.iface.BidView;
import com.lanrenia.medicine.mvp.ipresenter.BidPresenter;

import java.util.List;

/**
 * 中标: winning bids for the bid screen's keyword, in all provinces or the one picked at
 * mTvProvince. BidBFragment lists the medical-insurance entries the same way.
 */
public class BidAFragment extends PagedListFragment<BidBean> implements BidView, AreaPopWindow.SettingAreaListener {
    TextView mTvProvince;
    private AreaPopWindow areaWindow;
    /**
     * Empty means no province filter, and this is what query sends until a province is picked.
     */
    private String province = "";

    @Override
    protected void initView(View hostView) {
        super.initView(hostView);
        mTvProvince.setVisibility(View.VISIBLE);
        mTvProvince.setOnClickListener(v -> {
            // The popup is built on the first tap and then reused, so its listener is set only
            // once.
            if (areaWindow == null) {
                areaWindow = new AreaPopWindow(getActivity());
                areaWindow.setOnSettingAreaListener(this);
            }
            areaWindow.showPopupWindow(mTvProvince);
        });
    }

    @Override
    RecyclerView.Adapter newAdapter() {
        return new CommonAdapter<BidBean>(mContext, R.layout.item_bid, list) {
            @Override
            public void convert(ViewHolder holder, BidBean bean, int position) {
                holder.setText(R.id.bid_title, bean.title);
                holder.setText(R.id.bid_company, bean.company);
                // Province, info and time share one line, separated by two spaces.
                holder.setText(R.id.bid_info, bean.province + "  " + bean.info + "  " + bean.time);
            }
        };
    }

    @Override
    void load() {
        new BidPresenter(this, (RxFragmentActivity) getActivity()).getBid();
    }

    @Override
    boolean searches() {
        return true;
    }

    @Override
    public void onSettingArea(String province, String city) {
        // "全国" is no province
        this.province = "全国".equals(province) ? "" : province;
        // The label shows the picked name as it is, even 全国, while the filter holds an empty
        // string for it; the city is not used.
        mTvProvince.setText(province);
        refreshLayout.autoRefresh();
    }

    @Override
    JSONObject query() {
        JSONObject json = super.query();
        json.put("province", province);
        return json;
    }

    @Override
    public void showBidResult(List<BidBean> bean, int load) {
        showPage(bean, load);
    }
}
