/*
 * Lists every province from R.array.area as multi-select rows and ticks those already in the
 * "area" extra. The right text sends the ticked ones, with the sub-account id, to updateChildArea.
 * Success posts AnyChild and closes, so ChildAccountListActivity reloads and shows the new areas.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.MultiSelectAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.eventbus.AnyChild;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.utils.AesUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks the provinces (R.array.area) that a sub-account ("id", now covering "area") covers; the
 * right text keeps them.
 */
public class ChildAccountAreaActivity extends BaseActivity {

    Toolbar toolbar;
    TextView mRithtTextView;
    TextView tv_title;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private MultiSelectAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_child_account_area;
    }

    @Override
    protected void initView() {
        tv_title.setText("选择区域");
        List<String> provinces = new ArrayList<>();
        for (String area : getResources().getStringArray(R.array.area)) {
            // Each array entry is a comma list that starts with the province, e.g. "A,x,y" yields
            // "A"; the cities after it are not used here.
            provinces.add(area.split(",")[0]);
        }
        adapter = new MultiSelectAdapter(this, provinces, true);
        // String.valueOf turns a missing extra into the text "null", so the split gives ["null"],
        // which ticks nothing. An area of "A,B" ticks A and B.
        adapter.setChecked(Arrays.asList(String.valueOf(getIntent().getStringExtra("area")).split(",")));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        mRithtTextView.setOnClickListener(v -> {
            JSONObject json = new JSONObject();
            json.put("id", getIntent().getStringExtra("id"));
            // The ticked names are joined with commas, the same form the "area" extra arrives in,
            // so reopening the screen ticks them again. With nothing ticked, an empty string is
            // sent.
            json.put("area", TextUtils.join(",", adapter.getChecked()));
            send(ApiUtils.getMyPageApi().updateChildArea(AesUtils.AesString(json.toJSONString())), reply -> {
                EventBus.getDefault().post(new AnyChild());
                finish();
            });
        });
    }
}
