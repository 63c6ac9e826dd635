/*
 * Lets the user pick one first-level product class and any number of its second-level names, then
 * returns them to the caller as "type1,name,name" under the "type" extra with result code 1.
 * initView splits the incoming "type" extra into type1 and type2. initData sets up both lists and
 * starts a refresh, whose listener asks bigPresenter for the first-level classes. showSortResult
 * chooses the class that matches type1 and sets classId, then asks smallPresenter for that class's
 * names. showStringListResult builds a row-to-checked map from type2, and onClick on tv_right
 * reads that map back.
 */
package com.lanrenia.medicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.MultiSelectAdapter;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.ProductClassBean;
import com.lanrenia.medicine.mvp.iface.ListStringView;
import com.lanrenia.medicine.mvp.iface.SortProductView;
import com.lanrenia.medicine.mvp.ipresenter.SortProductBigPresenter;
import com.lanrenia.medicine.mvp.ipresenter.SortProductSmallPresenter;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductTypeActivity extends BaseActivity implements SortProductView, ListStringView, View.OnClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.recyclerView1)
    RecyclerView recyclerView1;
    @BindView(R.id.recyclerView2)
    RecyclerView recyclerView2;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    /**
     * Stays null until the first non-empty second-level list arrives.
     */
    private MultiSelectAdapter mMultiSelectAdapter;
    private Sort1ProductAdapter sort1Adapter;

    private SortProductBigPresenter bigPresenter = new SortProductBigPresenter(this, this);
    private SortProductSmallPresenter smallPresenter = new SortProductSmallPresenter(this, this);
    private List<ProductClassBean> mProductClassBeenList;
    private List<String> mStringList;
    private List<String> mResultStringList;
    /**
     * Only type2 gets an initial value; type1 stays null unless the incoming "type" extra is
     * non-empty or showSortResult fills it.
     */
    private String type1, type2 = "";
    private int classId;
    private String result = "";
    private String resultString = "";
    /**
     * Maps a row index of the second-level list to its checked state; the same map instance is
     * handed to the adapter and read back on confirm.
     */
    private static HashMap<Integer, Boolean> isSelected;
    private HashMap<Integer, Boolean> mHashMap;
    private String[] strsResult;

    @Override
    protected int getLayout() {
        return R.layout.activity_sort_product;
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void initView() {
        isSelected = new HashMap<>();
        String resultType = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(resultType)) {
            // type1 is the text before the first comma and type2 the rest after it, so "A,b,c"
            // gives type1 "A" and type2 "b,c". Input with no comma leaves type2 empty.
            type1 = resultType.split(",")[0];
            type2 = resultType.substring(Math.min(type1.length() + 1, resultType.length()));
        }
    }

    @Override
    public void initData() {
        // Confirm stays disabled until second-level names arrive, so onClick does not read
        // mMultiSelectAdapter before it exists.
        mTvRight.setEnabled(false);
        mProductClassBeenList = new ArrayList<>();
        mStringList = new ArrayList<>();
        recyclerView1.setLayoutManager(new LinearLayoutManager(this));
        recyclerView2.setLayoutManager(new LinearLayoutManager(this));
        sort1Adapter = new Sort1ProductAdapter(this, mProductClassBeenList);
        recyclerView1.setAdapter(sort1Adapter);
        // autoRefresh fires the refresh listener set in initListener, which is what requests the
        // first-level classes.
        new Thread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        }).start();
    }

    @Override
    public void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvRight.setOnClickListener(this);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                bigPresenter.getBigSort();
            }
        });
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The id is sent as a string, so classId 12 gives {"ClassID":"12"}.
            jsonObject.put("ClassID", classId + "");
            LogUtils.e(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showStringListResult(List<String> mTypeBeanList) {
        // An empty or failed result leaves confirm as it was: disabled after a class was tapped
        // (or before the first list), so no names of another class are returned.
        if (mTypeBeanList == null || mTypeBeanList.size() == 0) {
            return;
        }
        mTvRight.setEnabled(true);
        mStringList.clear();
        mStringList.addAll(mTypeBeanList);
        // The selection of the class shown before goes, so no key is left past this list's end.
        isSelected.clear();
        mMultiSelectAdapter = new MultiSelectAdapter(this, mStringList, true);
        // Row 0 starts unchecked whenever type2 has text.
        if (!type2.equals("") && !TextUtils.isEmpty(type2)) {
            isSelected.put(0, false);
        }
        // Row 0 is checked when type2 is empty, the literal "null" or the literal shown. Between
        // this check and the one above, row 0 always gets a key.
        if (type2.equals("null") || type2.equals("") || type2.equals("全部")) {
            isSelected.put(0, true);
        }
        // Example: type2 "b,c" with names ["x","b","d","c"] checks rows 1 and 3, leaves row 2
        // unchecked, and row 0 stays unchecked because type2 is not empty.
        strsResult = type2.split(",");
        // The loop starts at 1 because row 0 is handled only by the two checks above. Every index
        // from 0 to size-1 ends up with a key, which the unboxing in onClick relies on.
        for (int i = 1; i < mStringList.size(); i++) {
            isSelected.put(i, false);
            for (int j = 0; j < strsResult.length; j++) {
                if (mStringList.get(i).equals(strsResult[j])) {
                    isSelected.put(i, true);
                }
            }
        }
        mMultiSelectAdapter.setIsSelected(isSelected);
        recyclerView2.setAdapter(mMultiSelectAdapter);
    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showSortResult(List<ProductClassBean> mProductClassBeanList) {
        // The refresh indicator is stopped before the empty check, so it also stops when nothing
        // arrives.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
        if (mProductClassBeanList == null || mProductClassBeanList.size() == 0) {
            return;
        }
        mProductClassBeenList.clear();
        mProductClassBeenList.addAll(mProductClassBeanList);
        // With no type1 the first class is chosen. Otherwise the last class whose type1 matches
        // wins; if none match, classId keeps its previous value (0 at first) and no row is
        // highlighted.
        if (TextUtils.isEmpty(type1)) {
            type1 = mProductClassBeanList.get(0).getType1();
            sort1Adapter.setSelectedPosition(0);
            classId = mProductClassBeenList.get(0).getId();
        } else {
            for (int i = 0; i < mProductClassBeanList.size(); i++) {
                if (type1.equals(mProductClassBeanList.get(i).getType1())) {
                    classId = mProductClassBeenList.get(i).getId();
                    sort1Adapter.setSelectedPosition(i);
                }
            }
        }
        sort1Adapter.notifyDataSetChanged();
        // The request is made only after classId is set, because getJsonString reads classId.
        smallPresenter.getSmallSort();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            case R.id.tv_right:
                mResultStringList = new ArrayList<String>();

                // Only the first size entries are read, by index; a false or absent-free map of
                // checked rows yields the selected names in list order.
                mHashMap = mMultiSelectAdapter.getIsSelected();
                for (int i = 0; i < mHashMap.size(); i++) {
                    if (mHashMap.get(i)) {
                        mResultStringList.add(mStringList.get(i));
                    }
                }
                if (mResultStringList.size() == 0) {
                    ToastUtils.showToast(ProductTypeActivity.this, "请选择一个类别", true);
                    return;
                }
                for (int i = 0; i < mResultStringList.size(); i++) {
                    // Example: with type1 "A" and checked names "b" and "c", result becomes "b,c,"
                    // and then "b,c", and resultString becomes "A,b,c". initView parses that
                    // format back into type1 and type2.
                    result += mResultStringList.get(i).toString() + ",";
                }
                result = result.substring(0, result.length() - 1);
                resultString = type1 + "," + result;
                Intent intent = new Intent();
                intent.putExtra("type", resultString);
                setResult(1, intent);
                finish();
                break;
        }
    }

    /**
     * 一级目录适配器
     */
    private class Sort1ProductAdapter extends CommonAdapter<ProductClassBean> {
        /**
         * A value of -1 means no row is highlighted.
         */
        private int selectedPosition = -1;

        public Sort1ProductAdapter(Activity context, List<ProductClassBean> datas) {
            super(context, R.layout.adapter_sortproduct, datas);
        }

        public void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
        }

        @Override
        public void convert(ViewHolder holder, final ProductClassBean item, final int position) {
            TextView mTextView = holder.getView(R.id.mTvSortproductAdapter);
            mTextView.setText(TextUtils.isEmpty(item.getType1()) ? "" : item.getType1());
            // Only the row at selectedPosition gets the main color, so each notifyDataSetChanged
            // recolors the whole list.
            if (selectedPosition == position) {
                mTextView.setTextColor(mContext.getResources().getColor(R.color.main_color));
            } else {
                mTextView.setTextColor(mContext.getResources().getColor(R.color.item_title));
            }
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a first-level row switches classId and type1 and disables confirm
                    // until the new class's second-level names arrive.
                    classId = item.getId();
                    type1 = item.getType1();
                    mTvRight.setEnabled(false);
                    smallPresenter.getSmallSort();
                    sort1Adapter.setSelectedPosition(position);
                    sort1Adapter.notifyDataSetChanged();
                }
            });
        }
    }
}
