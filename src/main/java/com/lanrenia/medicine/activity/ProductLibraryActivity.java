/*
 * Lists products page by page, narrowed by a keyword, a category, an area and a "more" filter. The
 * query lives in the fields searchStr, classid, province, city and filter. Each UI choice updates
 * one of them and then calls reload(), which goes back to page 1 and triggers the refresh.
 * getJsonString turns the fields into the request that the presenter's product list uses.
 * showProductListResult hands each page to showProducts, together with whether it was the last
 * page.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.AreaPopWindow;
import com.lanrenia.medicine.customview.SinglePopWindow;
import com.lanrenia.medicine.mvp.iface.ProductListView;
import com.lanrenia.medicine.mvp.ipresenter.CompanyProductPresenter;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 产品库: every product, page by page, narrowed by the keyword (picked on the search history
 * screen), a category, an area and the "more" filter. Callers may send "searchStr", "classid" with
 * "name" ("from_home" true: a home icon's category, which stays fixed) and "positon_1" (the entry
 * of the "more" filter).
 */
public class ProductLibraryActivity extends BaseProductListActivity implements ProductListView {

    /**
     * The two codes tell onActivityResult whether a keyword or a category came back.
     */
    private static final int REQUEST_SEARCH = 1, REQUEST_CLASSIFY = 2;

    TextView mType1Tv;
    TextView mType5Tv;
    TextView tv_search;
    LinearLayout ll_sx;
    TextView mProvinceTv;
    LinearLayout LinearType;
    LinearLayout LinearProvince;
    LinearLayout LinearFilter;
    LinearLayout mLinearSearch;

    private final CompanyProductPresenter productPresenter = new CompanyProductPresenter(this, this);
    /**
     * filter indexes this list and is also sent as leixin, so its order matches the server values
     * 0, 1 and 2.
     */
    private final ArrayList<String> filters = new ArrayList<>(Arrays.asList("全部", "红包产品", "推荐产品"));
    private int filter;
    /**
     * province and city use "" for no restriction; searchStr and classid stay null when the caller
     * sends nothing.
     */
    private String searchStr, classid, province = "", city = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_product_library;
    }

    @Override
    protected void initView() {
        super.initView();
        searchStr = getIntent().getStringExtra("searchStr");
        tv_search.setText(searchStr);
        classid = getIntent().getStringExtra("classid");
        String name = getIntent().getStringExtra("name");
        if (name != null) {
            mType1Tv.setText(name);
        }
        toolbar.setTitle("产品库");
        // From a home icon the category name becomes the title and the category selector is
        // hidden, so classid cannot change.
        if (getIntent().getBooleanExtra("from_home", false)) {
            toolbar.setTitle(name);
            LinearType.setVisibility(View.GONE);
        }
        filter = getIntent().getIntExtra("positon_1", 0);
        // positon_1 must be 0, 1 or 2, since it indexes the three-entry filters list.
        mType5Tv.setText(filters.get(filter));
    }

    @Override
    protected void requestData() {
        productPresenter.getProductList();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.LinearType:
                // The classify screen's answer is read in the else branch of onActivityResult.
                startActivityForResult(new Intent(this, ProductClassifyActivity.class).putExtra("type", 1), REQUEST_CLASSIFY);
                break;
            case R.id.LinearProvince:
                AreaPopWindow areaPopWindow = new AreaPopWindow(this);
                areaPopWindow.setOnSettingAreaListener((province, city) -> {
                    // 全国 and 全省 filter nothing
                    this.province = "全国".equals(province) ? "" : province;
                    this.city = "全省".equals(city) ? "" : city;
                    // The label shows the city when one is kept, otherwise the picked province;
                    // for example 广东 with 全省 makes city "" and the label 广东.
                    mProvinceTv.setText(TextUtils.isEmpty(this.city) ? province : city);
                    reload();
                });
                areaPopWindow.showPopupWindow(ll_sx);
                break;
            case R.id.LinearFilter:
                SinglePopWindow singlePopWindow = new SinglePopWindow(this, filters);
                // The popup opens with the current choice preselected.
                singlePopWindow.setSelectedPosition(filter);
                singlePopWindow.setOnSettingSingleListener(position -> {
                    filter = position;
                    mType5Tv.setText(filters.get(position));
                    reload();
                });
                singlePopWindow.showAsDropDown(ll_sx);
                break;
            case R.id.mLinearSearch:
                // tableName makes the search screen keep its history apart for product searches.
                startActivityForResult(new Intent(this, SearchActivity.class).putExtra("tableName", "search_history_product"), REQUEST_SEARCH);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled search or category pick leaves the query and the list as they are.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            searchStr = data.getStringExtra("searchStr");
            tv_search.setText(searchStr);
        } else {
            classid = data.getStringExtra("classid");
            mType1Tv.setText(data.getStringExtra("name"));
        }
        reload();
    }

    private void reload() {
        // cur comes from the base class; setting it to 1 makes the coming refresh start again from
        // the first page.
        cur = 1;
        refreshLayout.autoRefresh();
    }

    /**
     * leixin: "" all, "1" products with a red packet, "2" recommended.
     */
    @Override
    public String getJsonString() {
        try {
            // With org.json, putting a null value removes the key, so an unset keyword or category
            // is simply left out of the request.
            return page().put("subject", searchStr).put("classid", classid).put("province", province).put("city", city)
                    .put("leixin", filter == 0 ? "" : String.valueOf(filter)).toString();
        } catch (JSONException e) {
            // If building fails, only the paging fields are sent and every filter is dropped.
            return page().toString();
        }
    }

    @Override
    public void showProductListResult(MyProductBean bean) {
        // msg carries the page count; the list is finished once cur reaches it, for example cur 3
        // with msg "3". A null bean counts as finished with no rows.
        showProducts(bean == null ? null : bean.getJsonData(), bean == null || !(cur < Integer.parseInt(bean.getMsg())));
    }
}
