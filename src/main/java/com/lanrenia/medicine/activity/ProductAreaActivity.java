/*
 * Edits a product's sales areas and prices, one province per row, and saves each change. The row
 * names are the first comma-separated parts of the R.array.area entries after the first. areas is
 * the shared state: showProductResult refills it from the server, each row looks itself up there
 * with find, onActivityResult edits it, and getJsonString sends it whole. Every save ends in
 * showStringResult, which triggers a refresh, and the refresh reloads areas through the presenter.
 */
package com.lanrenia.medicine.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.ProductDetialBean;
import com.lanrenia.medicine.mvp.iface.ProductDetialView;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.ProductDetialPresenter;
import com.lanrenia.medicine.mvp.ipresenter.ProductUpdatePresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 招商区域: where a product ("proid") is sold and at what price, a province a row. A row picks the
 * province's cities in CityMultActivity (none takes the province off), then asks the price; each
 * change is saved and the rows read again.
 */
public class ProductAreaActivity extends BaseActivity implements ProductDetialView, StringView {

    private static final int REQUEST_CITIES = 1;

    Toolbar toolbar;
    TextView mRithtTextView;
    TextView tv_title;
    RecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;

    private final ProductDetialPresenter presenter = new ProductDetialPresenter(this, this);
    private final ProductUpdatePresenter updatePresenter = new ProductUpdatePresenter(this, this);
    /**
     * Built once in initView; the row order follows the resource array.
     */
    private final List<String> provinces = new ArrayList<>();
    /** The product's areas: province, city (its cities, comma-joined) and jiage. */
    private final JSONArray areas = new JSONArray();
    /**
     * The province of the row last tapped. onActivityResult and the price dialog read it.
     */
    private String province;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_area;
    }

    @Override
    protected void initView() {
        tv_title.setText("招商区域");
        List<String> all = Arrays.asList(getResources().getStringArray(R.array.area));
        // subList(1, …) skips the array's first entry, and split keeps each entry's text before
        // its first comma.
        for (String area : all.subList(1, all.size())) {
            provinces.add(area.split(",")[0]);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CommonAdapter<String>(this, android.R.layout.simple_list_item_2, provinces) {
            @Override
            public void convert(ViewHolder holder, String item, int position) {
                // A linear search on each bind. A province with no entry shows an empty second
                // line; one with city "A,B" and jiage "30" shows "A,B  ￥30".
                JSONObject area = find(item);
                holder.setText(android.R.id.text1, item);
                holder.setText(android.R.id.text2, area == null ? "" : area.getString("city") + "  ￥" + area.getString("jiage"));
                holder.itemView.setOnClickListener(v -> {
                    province = item;
                    Intent intent = new Intent(ProductAreaActivity.this, CityMultActivity.class);
                    intent.putExtra("province", item);
                    // Sends the province's current cities, or an empty string when it has none.
                    intent.putExtra("city", area == null ? "" : area.getString("city"));
                    startActivityForResult(intent, REQUEST_CITIES);
                });
            }
        });
    }

    @Override
    protected void initData() {
        // autoRefresh fires the listener set in initListener, which loads the product.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshListener(refreshlayout -> presenter.getProductDetial());
    }

    private JSONObject find(String province) {
        for (int i = 0; i < areas.size(); i++) {
            if (province.equals(areas.getJSONObject(i).getString("province"))) {
                return areas.getJSONObject(i);
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves areas unchanged.
        if (requestCode != REQUEST_CITIES || resultCode != RESULT_OK) {
            return;
        }
        String cities = data.getStringExtra("city");
        JSONObject old = find(province);
        // The old entry is dropped before the dialog opens. When the province had no entry, old is
        // null and nothing is removed.
        areas.remove(old);
        // An empty city result saves the product without this province, which takes it off.
        if (TextUtils.isEmpty(cities)) {
            updatePresenter.Updateproduct();
            return;
        }
        EditText price = new EditText(this);
        // Accepts decimal numbers only.
        price.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // Pre-fills the old price when the province already had one.
        price.setText(old == null ? "" : old.getString("jiage"));
        new AlertDialog.Builder(this).setTitle(province + "价格（元）").setView(price)
                .setPositiveButton("确定", (dialog, which) -> {
                    JSONObject area = new JSONObject();
                    area.put("province", province);
                    area.put("city", cities);
                    // The price is stored as trimmed text and may be empty.
                    area.put("jiage", price.getText().toString().trim());
                    areas.add(area);
                    updatePresenter.Updateproduct();
                })
                .setNegativeButton("取消", (dialog, which) -> refreshLayout.autoRefresh())
                .show();
    }

    @Override
    public void showProductResult(ProductDetialBean bean) {
        // The refresh is stopped before the null check, so the spinner ends even without data.
        refreshLayout.finishRefresh();
        if (bean == null) {
            return;
        }
        areas.clear();
        // A null area list leaves areas empty, so every row shows no price.
        if (bean.getJsonData().getProAreaList() != null) {
            for (ProductDetialBean.JsonData.ProAreaList area : bean.getJsonData().getProAreaList()) {
                JSONObject row = new JSONObject();
                row.put("province", area.getProvince());
                row.put("city", area.getCity());
                row.put("jiage", area.getJiage());
                areas.add(row);
            }
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showStringResult(String str) {
        // Shows the reply text if there is any, and reloads in either case.
        if (!TextUtils.isEmpty(str)) {
            showToast(str);
        }
        refreshLayout.autoRefresh();
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, false);
    }

    @Override
    public String getJsonString() {
        JSONObject json = new JSONObject();
        // A missing "proid" sends id 0. The body looks like
        // {"id":12,"ProAreaList":[{"province":…,"city":…,"jiage":"30"}]}.
        json.put("id", getIntent().getIntExtra("proid", 0));
        json.put("ProAreaList", areas);
        return json.toJSONString();
    }
}
