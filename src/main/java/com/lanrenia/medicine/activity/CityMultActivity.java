/*
 * choices finds the entry of R.array.area whose first part equals the "province" extra, titles the
 * screen with it, and offers the rest of the entry as ticks. key names the extra that is read at
 * start and written back. key and choices are overridable methods rather than constants, so both
 * the list and the extra name can be changed by overriding them.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.MultiSelectAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Ticks several cities of the extra "province" (from R.array.area), those in the extra "city"
 * ticked at first; tv_right returns RESULT_OK with the ticked ones, comma-joined, as "city".
 */
public class CityMultActivity extends BaseActivity {

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView mRightTv;
    TextView tv_title;

    private List<String> choices;
    private MultiSelectAdapter adapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_city_mult;
    }

    /** The extra that brings the ticked ones in and takes them back. */
    String key() {
        return "city";
    }

    List<String> choices() {
        for (String area : getResources().getStringArray(R.array.area)) {
            // For example, entry "A,x,y" with province "A" gives the title A and the choices [x,
            // y].
            List<String> parts = Arrays.asList(area.split(","));
            if (parts.get(0).equals(getIntent().getStringExtra("province"))) {
                tv_title.setText(parts.get(0));
                // subList is a view over the split array, not a copy.
                return parts.subList(1, parts.size());
            }
        }
        // With no match, or no province extra, the title stays unchanged and the list is empty.
        return new ArrayList<>();
    }

    @Override
    protected void initView() {
        choices = choices();
        adapter = new MultiSelectAdapter(this, choices, true);
        // A missing extra becomes "null" through String.valueOf, which ticks nothing unless a
        // choice has exactly that name.
        adapter.setChecked(Arrays.asList(String.valueOf(getIntent().getStringExtra(key())).split(",")));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        // Ticked items come back comma-joined, e.g. x and y become "x,y", the same form read at
        // start. With nothing ticked, an empty string is returned.
        setResult(RESULT_OK, new Intent().putExtra(key(), TextUtils.join(",", adapter.getChecked())));
        finish();
    }
}
