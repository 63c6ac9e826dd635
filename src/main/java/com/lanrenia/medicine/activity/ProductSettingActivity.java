/*
 * Hub for one of the user's products. Every onResume asks the presenter for the product's detail,
 * and showProductResult stores it in product and marks the policy, area and photo rows as set or
 * not. Row clicks open the editor screens with the current values as extras. Since the detail is
 * fetched again on resume, the marks update after an editor closes. The static productPage and
 * share build the product's page intent and its share from plain values.
 */
package com.lanrenia.medicine.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.bean.ProductDetialBean;
import com.lanrenia.medicine.mvp.iface.ProductDetialView;
import com.lanrenia.medicine.mvp.ipresenter.ProductDetialPresenter;
import com.lanrenia.medicine.utils.ShareUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 产品设置: one of the user's products ("proid"): its policy, its areas and prices, its photos and
 * its details, each edited on a screen of its own, and a preview of its page. Just published
 * ("isShare"), it can be shared from the title bar. The rows are read again each time it shows.
 */
public class ProductSettingActivity extends BaseActivity implements ProductDetialView {

    Toolbar toolbar;
    TextView mProductZcTv;
    RelativeLayout mProductZcRl;
    TextView mProductQuyuTv;
    RelativeLayout mProductQuyuRl;
    TextView mPreviewTv;
    TextView mProductPhotoTv;
    RelativeLayout mProductPhotoRl;
    RelativeLayout mProductSetRl;

    private final ProductDetialPresenter presenter = new ProductDetialPresenter(this, this);
    /**
     * Null until the first detail arrives; clicks and sharing do nothing before then.
     */
    private ProductDetialBean.JsonData product;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_setting;
    }

    @Override
    protected void initView() {
        if (getIntent().getBooleanExtra("isShare", false)) {
            // The menu item exists only for a just-published product, and any menu click is
            // treated as share.
            toolbar.getMenu().add("分享").setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // The click is consumed even when the product is not loaded yet and nothing is shared.
        toolbar.setOnMenuItemClickListener(item -> {
            if (product != null) {
                share(this, product.getId(), product.getSubject(), product.getImage(), toolbar);
            }
            return true;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than in initData is what refreshes the row marks after returning
        // from an editor.
        presenter.getProductDetial();
    }

    public void onViewClicked(View view) {
        // the rows open once the product has been read
        if (product == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.product_zc_rl:
                // The current policy text is passed so the policy screen opens pre-filled.
                startActivity(new Intent(this, ProductPolicyActivity.class).putExtra("proid", product.getId()).putExtra("zc", product.getZc()));
                break;
            case R.id.product_quyu_rl:
                startActivity(new Intent(this, ProductAreaActivity.class).putExtra("proid", product.getId()));
                break;
            case R.id.product_photo_rl:
                // The '|'-joined image string is passed as it is, the form that
                // ProductImgsActivity splits.
                startActivity(new Intent(this, ProductImgsActivity.class).putExtra("proid", product.getId()).putExtra("image", product.getImage()));
                break;
            case R.id.product_set_rl:
                // The publish screen gets every current value as an extra; some keys differ from
                // the getter names, such as app_jixing from getX_bz and x_yxyl from getX_yfyl.
                Intent intent = new Intent(this, PublishProductActivity.class);
                intent.putExtra("set_type", "update");
                intent.putExtra("proid", product.getId());
                intent.putExtra("subject", product.getSubject());
                intent.putExtra("mode", product.getMode());
                intent.putExtra("content", product.getContent());
                intent.putExtra("yongtu", product.getYongTu());
                intent.putExtra("jiage", product.getJiage_ls());
                intent.putExtra("ppname", product.getPpai_name());
                intent.putExtra("isjb", product.getIsjbyw());
                intent.putExtra("isbid", product.isIs_zhongbiao());
                intent.putExtra("x_gg", product.getX_gg());
                intent.putExtra("danwei_sc", product.getDanwei_sc());
                intent.putExtra("app_jixing", product.getX_bz());
                intent.putExtra("maidian", product.getMaidian());
                intent.putExtra("x_yxyl", product.getX_yfyl());
                intent.putExtra("x_pzwh", product.getX_pzwh());
                intent.putExtra("classid", product.getClassid());
                intent.putExtra("parentId", product.getClassIdPath());
                startActivity(intent);
                break;
            case R.id.preview_tv:
                // The preview never marks the product as carrying a red packet.
                startActivity(productPage(this, product.getId(), product.getSubject(), product.getImage(), product.getPcUsername(), product.getDanwei(), false));
                break;
        }
    }

    @Override
    public void showProductResult(ProductDetialBean bean) {
        if (bean == null) {
            return;
        }
        // getJsonData is used without a null check.
        product = bean.getJsonData();
        mProductZcTv.setText(TextUtils.isEmpty(product.getZc()) ? "未设置" : "已设置");
        // For example, three areas show "3个省份"; a null or empty list shows 未设置.
        mProductQuyuTv.setText(product.getProAreaList() == null || product.getProAreaList().isEmpty() ? "未设置" : product.getProAreaList().size() + "个省份");
        // The photos are counted by splitting, so "a|b|c" shows "3张".
        mProductPhotoTv.setText(TextUtils.isEmpty(product.getImage()) ? "未上传" : product.getImage().split("\\|").length + "张");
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
        // Only the product id is sent; a missing "proid" sends 0.
        json.put("id", getIntent().getIntExtra("proid", 0));
        return json.toJSONString();
    }

    /**
     * The product's page; image may join several URLs with '|', the first is shown.
     */
    public static Intent productPage(Context context, int proid, String name, String image, String muser, String company, boolean isRedpacket) {
        Intent intent = new Intent(context, ProductDetailNewActivity.class);
        intent.putExtra("proid", proid);
        intent.putExtra("name", name);
        // A null image stays null; "a|b" passes just "a".
        intent.putExtra("image", image == null ? null : image.split("\\|")[0]);
        intent.putExtra("muser", muser);
        intent.putExtra("company", company);
        intent.putExtra("isRedpacket", isRedpacket);
        return intent;
    }

    /**
     * Shares the product's page, with its first image (or the logo) as the thumbnail.
     */
    public static void share(Activity activity, int proid, String subject, String image, View anchor) {
        // The shared page is addressed by proid alone.
        UMWeb web = new UMWeb("https://share.example/product/productinfo?id=" + proid + "&OpenFromApp=1");
        web.setTitle("[正在招商]" + subject);
        // A null or empty image falls back to the bundled logo; otherwise only the first URL is
        // used.
        web.setThumb(TextUtils.isEmpty(image) ? new UMImage(activity, R.mipmap.ic_logo) : new UMImage(activity, image.split("\\|")[0]));
        web.setDescription("产品优异，价格实惠。");
        // Sharing starts when ShareUtils is constructed with the anchor view, and the instance
        // itself is not kept.
        new ShareUtils(activity, web, anchor);
    }
}
