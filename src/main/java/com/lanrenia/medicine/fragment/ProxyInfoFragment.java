/*
 * Shows a paged list of agency records that can be narrowed by channel, drug type, area, search
 * keyword and a start/end date range. The filter choices live in fields; getJsonString reads them,
 * together with the current page number, to build the request that ProxyInfoPresenter sends.
 * Results come back through showProxyInfoResult, which replaces or extends the list. initView must
 * run before initData and initListener, because it builds the filter dialog whose grids and
 * buttons those methods use. Any new query resets the page number to 1 and starts through the
 * refresh layout's onRefresh.
 */
package com.lanrenia.medicine.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.common.GlobalApplication;
import com.lanrenia.common.view.datepicker.CustomDatePicker;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.MyProxyActivity;
import com.lanrenia.medicine.activity.SearchActivity;
import com.lanrenia.medicine.adapter.GridviewFliterAdapter;
import com.lanrenia.medicine.adapter.ProxyInfoAdapter;
import com.lanrenia.medicine.base.BaseFragment;
import com.lanrenia.medicine.bean.ProxyInfoBean;
import com.lanrenia.medicine.customview.AreaPopWindow;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.customview.MyGridView;
import com.lanrenia.medicine.mvp.iface.ProxyInfoView;
import com.lanrenia.medicine.mvp.ipresenter.ProxyInfoPresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ScreenUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ProxyInfoFragment extends BaseFragment implements ProxyInfoView, AreaPopWindow.SettingAreaListener {
    /**
     * Fields with no modifier are set by ProxyInfoFragment_ViewBinding and set back to null by its
     * unbind, so they are null before binding and after unbinding.
     */
    TextView mFilterTv;
    TextView mProvinceTv;
    TextView mLeftTextView;
    TextView tv_search;
    LinearLayout titleBar;
    TextView mTitleTv;
    //搜索框
    LinearLayout mLinearSearch;
    LinearLayout LinearProvince;
    LinearLayout LinearFilter;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    /**
     * Sent as "keyword"; it comes from the "searchText" argument or from the search screen's
     * result.
     */
    private String searchText = "";
    /**
     * ChannelString and YpTypeString are comma-separated lists read from the "DATA_SET"
     * preferences; they supply the cells of the two filter grids.
     */
    private String ChannelString;
    private String YpTypeString;
    /**
     * strc is the selected channel and strd the selected drug type; "" means no filter, and they
     * are sent as "channels" and "yptype".
     */
    private String strc = "", strd = "";

    private GridviewFliterAdapter mGridviewFliterAdapter3, mGridviewFliterAdapter4;
    private MyGridView mGridView3, mGridView4;
    private Button mResetButton, mButton;
    private AreaPopWindow areaWindow;
    private ProxyInfoAdapter mProxyListAdapter;
    private List<ProxyInfoBean.JsonData> mProxyBeanList;
    private ProxyInfoPresenter proxyInfoPresenter;
    /**
     * Page number sent as "curpage"; each new query resets it to 1 and load-more increments it.
     */
    private int cur = 1;//从1开始
    /**
     * Index of the selected cell in grid 3 and grid 4; -1 means nothing is selected.
     */
    private int Aposition3 = -1, Aposition4 = -1;
    private List<String> stringList3, stringList4;
    private Dialog dialog;
    /**
     * Set by onSettingArea; getJsonString sends the values "全国" and "全省" as "".
     */
    private String province = "", city = "";
    private SharedPreferences mSharedPreferences;
    private TextView yaopinTypeTv;
    private String[] channelstrs;
    private String[] yaopinstrs;
    /**
     * Picker bounds are formatted with this pattern, and the picker returns "date time", of which
     * only the part before the space is kept.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
    /**
     * stime and etime hold the chosen dates as "yyyy-MM-dd"; "" sends no bound.
     */
    private String stime = "";
    private String etime = "";

    @Override
    protected int getLayout() {
        return R.layout.fragment_proxyinfo;
    }

    @Override
    protected void initView(View hostView) {
        mSharedPreferences = getActivity().getSharedPreferences("DATA_SET", Context.MODE_PRIVATE);
        ChannelString = mSharedPreferences.getString("channel", "");
        YpTypeString = mSharedPreferences.getString("yptype", "");
        mTitleTv.setText("代理信息");

        // Reading the arguments is wrapped so that any exception leaves the defaults in place; if
        // the key is absent, getString returns null, so searchText can become null here.
        try {
            if (getArguments() != null) {
                searchText = getArguments().getString("searchText");
                if (!TextUtils.isEmpty(searchText))
                    tv_search.setText(searchText);
                // Any non-empty "hide" value hides the title bar, letting the fragment be embedded
                // without its own header.
                String hide = getArguments().getString("hide");
                if (!TextUtils.isEmpty(hide))
                    titleBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // The dialog is built once and reused; the grids, the reset and OK buttons, and the date
        // views all live inside it.
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fliter);
        Window window = dialog.getWindow();
        mGridView3 = window.findViewById(R.id.fliter3_gridview);
        mGridView4 = window.findViewById(R.id.fliter4_gridview);
        mResetButton = window.findViewById(R.id.fliter_reset_btn);
        yaopinTypeTv = window.findViewById(R.id.top4);
        mButton = window.findViewById(R.id.fliter_ok_btn);
        TextView tv_start = window.findViewById(R.id.tv_start);
        TextView tv_end = window.findViewById(R.id.tv_end);
        LinearLayout ll_time = window.findViewById(R.id.ll_time);
        ll_time.setVisibility(View.VISIBLE);
        tv_start.setOnClickListener(v -> {
            showStartTimeDialog(tv_start, tv_end);
        });
        tv_end.setOnClickListener(v -> {
            showEndTimeDialog(tv_start, tv_end);
        });
        // Opens the dialog at the full screen width, anchored to the bottom-right corner.
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.BOTTOM | Gravity.RIGHT);
        layoutParams.width = ScreenUtils.getScreenWidth(getActivity());
        layoutParams.alpha = 1.0f;
        window.setAttributes(layoutParams);
    }

    private void showEndTimeDialog(TextView tv_start, TextView tv_end) {
        // A start date is required first, detected by the start label still showing its
        // placeholder "开始时间".
        if (tv_start.getText().toString().trim().contains("开始时间")) {
            ToastUtils.showToast(GlobalApplication.getContext(), "请先选择开始时间", false);
            return;
        }
        // The earliest selectable end is the chosen start date plus " 00:00", to match the
        // formatter's pattern; the latest is now.
        String time = tv_start.getText().toString().trim() + " 00:00";
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(String time) {
                // Keeps only the date part, so etime is "yyyy-MM-dd".
                String[] s = time.split(" ");
                tv_end.setText(s[0]);
                etime = s[0];
            }
        }, time, simpleDateFormat.format(new Date()));

        customDatePicker.setCanShowPreciseTime(false);

        customDatePicker.show(simpleDateFormat.format(new Date()));
    }

    private void showStartTimeDialog(TextView tv_start, TextView tv_end) {
        // The start picker allows dates from two years ago up to now.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        calendar.add(Calendar.YEAR, -2);
        CustomDatePicker customDatePicker = new CustomDatePicker(mContext, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(String time) {
                String[] s = time.split(" ");
                tv_start.setText(s[0]);
                // Resets the end, so the end must be picked again after the start changes.
                tv_end.setText("结束时间");
                stime = s[0];
                // etime is cleared together with the end label, so a stale end is never sent with
                // a new start.
                etime = "";
            }
        }, simpleDateFormat.format(calendar.getTime()), simpleDateFormat.format(new Date()));

        customDatePicker.setCanShowPreciseTime(false);

        customDatePicker.show(simpleDateFormat.format(new Date()));
    }

    @Override
    protected void initData() {
        stringList3 = new ArrayList<>();
        stringList4 = new ArrayList<>();
        // The adapter holds this same list, so showProxyInfoResult changes it in place and then
        // notifies the adapter.
        mProxyBeanList = new ArrayList<>();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mProxyListAdapter = new ProxyInfoAdapter(getActivity(), mProxyBeanList);
        recyclerView.setAdapter(mProxyListAdapter);

        // The host activity must be an RxFragmentActivity, or this cast throws ClassCastException.
        proxyInfoPresenter = new ProxyInfoPresenter(this, (RxFragmentActivity) getActivity());

        // A grid gets an adapter only when its preference string is non-empty; otherwise
        // mGridviewFliterAdapter3 or mGridviewFliterAdapter4 stays null.
        if (!TextUtils.isEmpty(ChannelString)) {

            channelstrs = ChannelString.split(",");

            for (int i = 0; i < channelstrs.length; i++) {
                stringList3.add(channelstrs[i]);
            }
            mGridviewFliterAdapter3 = new GridviewFliterAdapter(getActivity(), stringList3, false);
            mGridView3.setAdapter(mGridviewFliterAdapter3);
        }

        if (!TextUtils.isEmpty(YpTypeString)) {
            yaopinstrs = YpTypeString.split(",");
            for (int i = 0; i < yaopinstrs.length; i++) {
                stringList4.add(yaopinstrs[i]);
            }
            mGridviewFliterAdapter4 = new GridviewFliterAdapter(getActivity(), stringList4, false);
            mGridView4.setAdapter(mGridviewFliterAdapter4);
        }

        // The first load goes through autoRefresh, which calls onRefresh below and so fetches page
        // 1.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }).start();
    }

    @Override
    protected void initListener() {

        // Tapping a cell toggles it. Tapping cell 2 sets strc to its text and Aposition3 to 2;
        // tapping 2 again sets strc to "" and Aposition3 to -1, and rebuilds the adapter so that
        // no cell shows as selected.
        mGridView3.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Aposition3 == position) {
                    strc = "";
                    Aposition3 = -1;
                    mGridviewFliterAdapter3 = new GridviewFliterAdapter(getActivity(), stringList3, false);
                    mGridView3.setAdapter(mGridviewFliterAdapter3);
                    mGridviewFliterAdapter3.notifyDataSetChanged();
                } else {
                    mGridviewFliterAdapter3.changeState(position);
                    strc = stringList3.get(position);
                    Aposition3 = position;
                }
            }
        });

        mGridView4.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Aposition4 == position) {
                    strd = "";
                    Aposition4 = -1;
                    mGridviewFliterAdapter4 = new GridviewFliterAdapter(getActivity(), stringList4, false);
                    mGridView4.setAdapter(mGridviewFliterAdapter4);
                    mGridviewFliterAdapter4.notifyDataSetChanged();
                } else {
                    mGridviewFliterAdapter4.changeState(position);
                    strd = stringList4.get(position);
                    Aposition4 = position;
                }
            }
        });

        // OK applies the current dialog choices by restarting from page 1.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cur = 1;
                refreshLayout.autoRefresh();
                dialog.dismiss();
            }
        });

        // Reset clears both grid selections without reloading; the change takes effect on the next
        // OK. The chosen dates are left as they are.
        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGridviewFliterAdapter3 = new GridviewFliterAdapter(getActivity(), stringList3, false);
                mGridView3.setAdapter(mGridviewFliterAdapter3);
                mGridviewFliterAdapter3.notifyDataSetChanged();
                mGridviewFliterAdapter4 = new GridviewFliterAdapter(getActivity(), stringList4, false);
                mGridView4.setAdapter(mGridviewFliterAdapter4);
                mGridviewFliterAdapter4.notifyDataSetChanged();

                strc = "";
                strd = "";
                Aposition3 = Aposition4 = -1;
            }
        });

        // Both paths call the same presenter method; the presenter learns which page to fetch by
        // reading cur through getJsonString.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                cur++;
                proxyInfoPresenter.getProxyList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                proxyInfoPresenter.getProxyList();
            }
        });
    }

    /**
     * ProxyInfoFragment_ViewBinding routes clicks on left_tv, Linear_Province, Linear_filter and
     * Linear_Serach here.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.Linear_filter:
                mGridView4.setVisibility(View.VISIBLE);
                yaopinTypeTv.setVisibility(View.VISIBLE);
                dialog.show();
                break;

            case R.id.Linear_Province:
                // The area window is created on first use and reused afterwards.
                if (null == areaWindow) {
                    areaWindow = new AreaPopWindow(getActivity());
                    areaWindow.setOnSettingAreaListener(ProxyInfoFragment.this);
                    areaWindow.showAsDropDown(LinearProvince);
                } else {
                    areaWindow.setOnSettingAreaListener(ProxyInfoFragment.this);
                    areaWindow.showAsDropDown(LinearProvince);
                }
                break;

            case R.id.Linear_Serach:
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                intent.putExtra("tableName", "search_history_agent");
                // Request code 1; the chosen search text returns through onActivityResult.
                startActivityForResult(intent, 1);
                break;

            case R.id.left_tv:
                startActivity(new Intent(getActivity(), MyProxyActivity.class));
                break;
        }
    }

    @Override
    public void onSettingArea(String privateCity, String areaCity) {
        //设置地址回调
        province = privateCity;
        city = areaCity;
        // Shows the city unless it is "全省" or empty, in which case the province is shown.
        if (!areaCity.equals("全省") && !areaCity.equals(""))
            mProvinceTv.setText(areaCity);
        else
            mProvinceTv.setText(privateCity);

        cur = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the request body from the current filter fields. Page size is fixed at 10, so cur = 3
     * asks for items 21 to 30. If a JSONException occurs, it is printed and the object built so
     * far is returned.
     */
    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 10);
            jsonObject.put("channels", strc);
            jsonObject.put("keyword", searchText);
            jsonObject.put("yptype", strd);
            if (!province.equals("全国"))
                jsonObject.put("province", province);
            else
                jsonObject.put("province", "");
            if (!city.equals("全省"))
                jsonObject.put("city", city);
            else
                jsonObject.put("city", "");
            jsonObject.put("stime", stime);
            jsonObject.put("etime", etime);
            LogUtils.e(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showProxyInfoResult(ProxyInfoBean proxyInfoBean) {
        // Both indicators are stopped first, so a response never leaves a spinner running.
        if (refreshLayout != null && refreshLayout.isRefreshing())
            refreshLayout.finishRefresh();
        if (refreshLayout != null && refreshLayout.isLoading())
            refreshLayout.finishLoadmore();

        if (recyclerView != null)
            recyclerView.setEmptyView(emptyView);

        // Page 1 replaces the list; later pages are appended to it.
        if (proxyInfoBean != null && proxyInfoBean.getJsonData() != null) {
            if (cur == 1)
                mProxyBeanList.clear();
            mProxyBeanList.addAll(proxyInfoBean.getJsonData());
            mProxyListAdapter.notifyDataSetChanged();

            // msg is read as the total page count. With cur = 3 and msg "3", loading more is
            // marked finished; when msg is empty, the flag is left unchanged.
            if (TextUtils.isEmpty(proxyInfoBean.getMsg()))
                return;
            boolean isFinish = (cur >= Integer.parseInt(proxyInfoBean.getMsg()));
            refreshLayout.setLoadmoreFinished(isFinish);
        } else if (proxyInfoBean == null && cur > 1) {
            // A failed page is asked for again on the next pull.
            cur--;
        }
    }

    /**
     * Any non-null result data, whatever the request or result code, becomes the new keyword and
     * restarts from page 1; a missing "searchStr" extra makes searchText null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data != null) {
            searchText = data.getStringExtra("searchStr");
            tv_search.setText(searchText);
            cur = 1;
            refreshLayout.autoRefresh();
        }
    }

    /**
     * Left empty, so presenter messages are not shown; the refresh layout's indicators take the
     * place of the loading callbacks below.
     */
    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    /**
     * Hiding the fragment stops any running refresh or load-more indicator.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            if (refreshLayout != null && refreshLayout.isRefreshing())
                refreshLayout.finishRefresh();
            if (refreshLayout != null && refreshLayout.isLoading())
                refreshLayout.finishLoadmore();
        }
    }
}
