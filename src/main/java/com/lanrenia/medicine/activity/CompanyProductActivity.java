/*
 * Shows a paged list of the current user's products and returns the tapped one to the caller as an
 * activity result. The refresh layout drives paging: refresh resets the page `cur` to 1 and clears
 * the list, and load-more increments it. Both then ask MyProductPresenter for a page, which takes
 * its request body from getJsonString and hands the reply to showProductListResult. That callback
 * stops the spinners and appends the page to the list shared with the nested adapter. It also
 * turns load-more off once `cur` reaches the page count carried in the reply's msg field.
 */
package com.lanrenia.medicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.mvp.iface.ProductListView;
import com.lanrenia.medicine.mvp.ipresenter.MyProductPresenter;
import com.lanrenia.medicine.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CompanyProductActivity extends BaseFragmentActivity implements ProductListView {


    /**
     * One-based page number sent as curpage. Only the refresh listener (reset to 1) and load-more
     * (increment) change it, and showProductListResult reads it to decide whether to clear the
     * list.
     */
    private int cur = 1;
    /**
     * Built with this activity as its view, so it calls back into getJsonString for the request
     * and showProductListResult for the reply.
     */
    private MyProductPresenter presenter = new MyProductPresenter(this, this);
    /**
     * Backing list shared by reference with productAdapter. It is cleared and refilled in place,
     * never replaced, so the adapter always sees the current rows.
     */
    private List<MyProductBean.JsonData> mMedicineBeanList;
    private ProductLibraryAdapter productAdapter;
    /**
     * Logged-in user id from the user_info preferences. It is an empty string when none is stored,
     * and it is sent unchanged in every page request.
     */
    private String userid;
    private SharedPreferences mSharedPreferences;

    /**
     * Assigned by CompanyProductActivity_ViewBinding from the inflated layout, and set back to
     * null on unbind.
     */
    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    EmptyRecyclerView recyclerView;
    View emptyView;
    TextView tv_title;

    @Override
    public void showToast(String s) {

    }

    @Override
    protected void initView() {
        tv_title.setText("产品列表");
    }

    @Override
    protected void initData() {
        // This must come before the autoRefresh below, because getJsonString reads userid when the
        // first request is built.
        mSharedPreferences = getSharedPreferences("user_info", MODE_PRIVATE);
        userid = mSharedPreferences.getString("userid", "");

        mMedicineBeanList = new ArrayList<MyProductBean.JsonData>();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        productAdapter = new ProductLibraryAdapter(this, mMedicineBeanList);
        recyclerView.setAdapter(productAdapter);

        // The posted autoRefresh fires onRefresh, which loads page 1. The list and adapter must
        // already exist, since onRefresh clears and notifies them.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.autoRefresh();
            }
        });
    }

    @Override
    protected void initListener() {
        //返回键
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //刷新控件
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The page advances before the request so getJsonString sends the next one; for
                // example, after page 2 has loaded, load-more requests curpage 3.
                cur++;
                presenter.getProductList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                // Clearing here empties the screen at once, before the reply arrives.
                // showProductListResult clears again for page 1, so the two clears do not
                // conflict.
                mMedicineBeanList.clear();
                productAdapter.notifyDataSetChanged();
                presenter.getProductList();
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_smartrefresh_recycleview;
    }


    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public String getJsonString() {
        // Request body holds the page, a fixed page size of 10, the user id and shenhe fixed at 1.
        // A JSONException is only printed, so a partly filled object can still be sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 10);
            jsonObject.put("userid", userid); //当前用户id
            jsonObject.put("shenhe", 1);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtils.e(jsonObject.toString());
        return jsonObject.toString();
    }

    @Override
    public void showProductListResult(MyProductBean userData) {
        // Both spinners are closed before the null check, so a null or empty reply still ends the
        // refresh or load animation.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }

        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }

        // The empty view is attached when a reply arrives rather than in initData, and it is
        // re-set on every reply.
        if (recyclerView != null) {
            //设置空布局
            recyclerView.setEmptyView(emptyView);
        }

        // A null reply, or a reply without a product list, leaves the shown list as it was.
        if (userData == null || userData.getJsonData() == null) {
            return;
        }

        //第一页清空集合
        if (cur == 1) {
            mMedicineBeanList.clear();
        }
        //添加数据
        mMedicineBeanList.addAll(userData.getJsonData());
        productAdapter.notifyDataSetChanged();
        // msg carries the total page count as a decimal string. With msg "3", load-more stays open
        // at cur 1 and 2 and is marked finished at cur 3.
        if (userData.getMsg() != null && !TextUtils.isEmpty(userData.getMsg())) {
            //已到最后一页时不再加载更多
            refreshLayout.setLoadmoreFinished(!(cur < Integer.parseInt(userData.getMsg())));
        }
    }


    /**
     * Binds each product to medicine_listview_item. Tapping a row returns that product to the
     * caller and closes the screen.
     */
    private class ProductLibraryAdapter extends CommonAdapter<MyProductBean.JsonData> {

        public ProductLibraryAdapter(Activity context, List<MyProductBean.JsonData> datas) {
            super(context, R.layout.medicine_listview_item, datas);
        }

        @Override
        public void convert(ViewHolder holder, final MyProductBean.JsonData medicineBean, int position) {
            //图标
            ImageView medicineImageView = holder.getView(R.id.image);
            ImageView flagImageView = holder.getView(R.id.isTop);
            //标题
            TextView medicineTitleTxt = holder.getView(R.id.proName);
            TextView modeTxt = holder.getView(R.id.companyName);
            TextView browNumTxt = holder.getView(R.id.browse);
            TextView specTxt = holder.getView(R.id.ggyl);
            TextView companyTxt = holder.getView(R.id.pdgs);
            TextView youshiTxt = holder.getView(R.id.ad);

            // The subject can contain HTML markup, so it is rendered through Html.fromHtml. An
            // empty or null subject gives a blank title.
            if (TextUtils.isEmpty(medicineBean.getSubject())) {
                medicineTitleTxt.setText("");
            } else {
                medicineTitleTxt.setText(Html.fromHtml(medicineBean.getSubject()));
            }

            if (!TextUtils.isEmpty(medicineBean.getMode())) {
                modeTxt.setText(medicineBean.getMode());
            } else {
                modeTxt.setText("");
            }

            browNumTxt.setText(medicineBean.getNewhit() + "浏览");
            if (!TextUtils.isEmpty(medicineBean.getX_gg())) {
                specTxt.setText("规格：" + medicineBean.getX_gg());
            } else {
                specTxt.setText("规格：");
            }

            if (!TextUtils.isEmpty(medicineBean.getDanwei())) {
                // Concatenating with a String turns the Spanned from fromHtml into plain text, so
                // tags are stripped but no styling survives.
                companyTxt.setText("公司：" + Html.fromHtml(medicineBean.getDanwei()));
            } else {
                companyTxt.setText("公司：");
            }

            if (!TextUtils.isEmpty(medicineBean.getMaidian())) {
                youshiTxt.setText("优势：" + medicineBean.getMaidian());
            } else {
                youshiTxt.setText("优势：");
            }

            // The image field can hold several URLs joined by '|', and only the first is loaded;
            // "a.jpg|b.jpg" loads a.jpg. The default drawable is used as the placeholder and on
            // load error.
            if (TextUtils.isEmpty(medicineBean.getImage())) {
                medicineImageView.setImageResource(R.mipmap.medicin_defult);
            } else {
                String[] imageurl = medicineBean.getImage().split("\\|");
                RequestOptions requestOptions = new RequestOptions()
                        .error(R.mipmap.medicin_defult)
                        .placeholder(R.mipmap.medicin_defult);
                Glide.with(mContext)
                        .load(imageurl[0])
                        .apply(requestOptions)
                        .into(medicineImageView);
            }

            // A flag of 1 shows the isTop badge; any other value hides it.
            flagImageView.setVisibility(medicineBean.getFlag() == 1 ? View.VISIBLE : View.GONE);
            //监听
            holder.getView(R.id.content).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the product's id, owner username, company, subject and full image
                    // string back with RESULT_OK, then closes this list.
                    Intent mIntent = new Intent();
                    mIntent.putExtra("proid",medicineBean.getId());
                    mIntent.putExtra("muser",medicineBean.getPcUsername());
                    mIntent.putExtra("company",medicineBean.getDanwei());
                    mIntent.putExtra("name",medicineBean.getSubject());
                    mIntent.putExtra("image",medicineBean.getImage());
                    setResult(Activity.RESULT_OK,mIntent);
                    finish();
                }
            });
        }
    }
}
