package com.lanrenia.medicine.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Picks a province, then one of its cities, from R.array.area ("province,city,city,...", 全国
 * left out), and keeps them in user_info as sprovince and scity for the screen that started it.
 */
public class ProvinceActivity extends BaseActivity {

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;

    /** The provinces, or the chosen province's cities once province is set. */
    private final List<String> rows = new ArrayList<>();
    private String[] areas;
    String province;

    @Override
    protected int getLayout() {
        return R.layout.activity_province;
    }

    @Override
    protected void initView() {
        areas = getResources().getStringArray(R.array.area);
        for (int i = 1; i < areas.length; i++) {
            rows.add(areas[i].split(",")[0]);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CommonAdapter<String>(this, android.R.layout.simple_list_item_1, rows) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                holder.setText(android.R.id.text1, item);
                holder.itemView.setOnClickListener(v -> {
                    if (province != null) {
                        onCity(item);
                    } else {
                        onProvince(item, areas[position + 1]);
                    }
                });
            }
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    /** area is the province's entry in R.array.area: its cities are listed next. */
    void onProvince(String name, String area) {
        province = name;
        rows.clear();
        rows.addAll(Arrays.asList(area.split(",")).subList(1, area.split(",").length));
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    void onCity(String city) {
        getSharedPreferences("user_info", MODE_PRIVATE).edit().putString("sprovince", province).putString("scity", city).commit();
        finish();
    }
}
