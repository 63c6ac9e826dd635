/*
 * Lists agents ten per page, narrowed by an area popup and by a dialog with one channel grid and
 * one drug-category grid. The choices live in province, city and filters, and getJsonString turns
 * them, with cur, into the request the presenter reads. A refresh sets cur to 1, so its result
 * replaces agents, while a load-more increments cur first and appends. Area and filter choices
 * both end in autoRefresh, which goes through onRefresh.
 */
package com.lanrenia.medicine.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.GridviewFliterAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.ProxyLibraryBean;
import com.lanrenia.medicine.customview.AreaPopWindow;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.customview.MyGridView;
import com.lanrenia.medicine.mvp.iface.ProxyLibraryView;
import com.lanrenia.medicine.mvp.ipresenter.ProxyLibraryPresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * 代理库 (home icon 3): the agents, ten a page, narrowed by area and by one channel and one drug
 * category (the filter dialog); a row opens the agent's page.
 */
public class ProxyLibraryActivity extends BaseActivity implements ProxyLibraryView, AreaPopWindow.SettingAreaListener {

    Toolbar toolbar;
    TextView mFilterTv;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    TextView mProvinceTv;
    LinearLayout mActivityProxyLibrary;
    LinearLayout LinearProvince;
    LinearLayout LinearFilter;

    private final ProxyLibraryPresenter presenter = new ProxyLibraryPresenter(this, this);
    /**
     * Backs the adapter; page 1 clears it and later pages append to it.
     */
    private final List<ProxyLibraryBean.JsonData> agents = new ArrayList<>();
    /**
     * The chosen channel and drug category; "" is no filter.
     */
    private final String[] filters = {"", ""};
    /**
     * The names are kept as picked; 全国 and 全省 are turned into "" only in getJsonString.
     */
    private String province = "", city = "";
    /**
     * One-based page number, reset by onRefresh and increased by onLoadmore before each request.
     */
    private int cur = 1;
    /**
     * The dialog is built once and reused, so choices persist between openings until reset.
     */
    private Dialog dialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_proxy_library;
    }

    @Override
    protected void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CommonAdapter<ProxyLibraryBean.JsonData>(this, R.layout.item_proxy_library, agents) {
            @Override
            public void convert(ViewHolder holder, ProxyLibraryBean.JsonData agent, int position) {
                holder.setText(R.id.tv_name, agent.getRealName());
                holder.setText(R.id.tv_company, agent.getCompany());
                holder.setText(R.id.tv_place, "代理区域：" + agent.getCzd());
                holder.setText(R.id.tv_type, "代理类别：" + agent.getDaili_type());
                // A row opens that agent's user page with info 10, its name and its user id.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, UserDetailActivity.class)
                        .putExtra("info", 10).putExtra("nickname", agent.getRealName()).putExtra("touserid", agent.getUserId())));
            }
        });
        // The title feature is dropped before setContentView, since it must be requested before
        // content is set.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fliter);
        // Reset rebuilds the grids and clears the choices but does not reload; the list changes
        // only on OK.
        dialog.findViewById(R.id.fliter_reset_btn).setOnClickListener(v -> resetFilters());
        // OK closes the dialog and refreshes from page 1 with the current choices.
        dialog.findViewById(R.id.fliter_ok_btn).setOnClickListener(v -> {
            dialog.dismiss();
            refreshLayout.autoRefresh();
        });
        // This first call builds both grids and clears the filters before the first request.
        resetFilters();
    }

    /**
     * Clears both choices and shows the channels and drug categories (DATA_SET) afresh.
     */
    private void resetFilters() {
        String[] keys = {"channel", "yptype"};
        int[] grids = {R.id.fliter3_gridview, R.id.fliter4_gridview};
        for (int i = 0; i < 2; i++) {
            // A final copy of i for the click lambda, which cannot capture the changing loop
            // variable.
            int index = i;
            String names = getSharedPreferences("DATA_SET", MODE_PRIVATE).getString(keys[i], "");
            // A missing key gives "", which becomes an empty grid rather than one empty cell from
            // splitting "".
            List<String> cells = names.isEmpty() ? Collections.emptyList() : Arrays.asList(names.split(","));
            GridviewFliterAdapter adapter = new GridviewFliterAdapter(this, cells, false);
            MyGridView grid = dialog.findViewById(grids[i]);
            grid.setAdapter(adapter);
            grid.setOnItemClickListener((parent, view, position, id) -> {
                adapter.changeState(position);
                // The last tapped name wins, so each grid contributes at most one value.
                filters[index] = cells.get(position);
            });
            filters[i] = "";
        }
    }

    @Override
    protected void initData() {
        // The first page loads as soon as the screen starts.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // cur is advanced first so getJsonString asks for the next page.
                cur++;
                presenter.getProxyLibrary();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                presenter.getProxyLibrary();
            }
        });
    }

    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LinearProvince:
                AreaPopWindow areaWindow = new AreaPopWindow(this);
                areaWindow.setOnSettingAreaListener(this);
                // The area popup drops down under the area selector.
                areaWindow.showAsDropDown(LinearProvince);
                break;
            case R.id.LinearFilter:
                dialog.show();
                break;
        }
    }

    @Override
    public void onSettingArea(String province, String city) {
        this.province = province;
        this.city = city;
        // The label shows the city unless it is empty or 全省, in which case it shows the province.
        mProvinceTv.setText(city.isEmpty() || city.equals("全省") ? province : city);
        refreshLayout.autoRefresh();
    }

    @Override
    public String getJsonString() {
        JSONObject json = new JSONObject();
        try {
            json.put("curpage", cur);
            // The page size is fixed at 10 regardless of screen size.
            json.put("pagesize", 10);
            json.put("channels", filters[0]);
            json.put("yptype", filters[1]);
            // "全国" and "全省" are no area restriction
            json.put("province", province.equals("全国") ? "" : province);
            json.put("city", city.equals("全省") ? "" : city);
        } catch (JSONException e) {
            // If a put fails, the fields added so far are still sent.
            e.printStackTrace();
        }
        return json.toString();
    }

    @Override
    public void showProxyLibraryResult(ProxyLibraryBean bean) {
        // Both indicators are stopped, since the same callback answers a refresh and a load-more.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadmore();
        // The empty view is attached only after the first answer, so it does not show during the
        // first load.
        recyclerView.setEmptyView(emptyView);
        // A null result leaves the current rows and the paging state unchanged.
        if (bean != null && bean.getJsonData() != null) {
            if (cur == 1) {
                agents.clear();
            }
            agents.addAll(bean.getJsonData());
            recyclerView.getAdapter().notifyDataSetChanged();
            // msg holds the page count; for example, cur 2 with msg "2" stops further load-more.
            refreshLayout.setLoadmoreFinished(cur >= Integer.parseInt(bean.getMsg()));
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }
}
