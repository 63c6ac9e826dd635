/*
 * Edits a product's policy text and saves it. The field starts from the "zc" extra. A click sends
 * the presenter's update, which reads getJsonString, and a non-empty reply is toasted before the
 * screen closes.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.ProductUpdatePresenter;
import com.lanrenia.medicine.utils.ToastUtils;

/**
 * 招商政策: the agency policy of a product ("proid", the text so far in "zc"); right_tv saves it.
 */
public class ProductPolicyActivity extends BaseActivity implements StringView {

    Toolbar toolbar;
    TextView mRightTv;
    EditText mZhengceEdit;

    /**
     * The presenter gets this screen as its view and answers through showStringResult.
     */
    private final ProductUpdatePresenter presenter = new ProductUpdatePresenter(this, this);

    @Override
    protected int getLayout() {
        return R.layout.activity_product_policy;
    }

    @Override
    protected void initView() {
        mZhengceEdit.setText(getIntent().getStringExtra("zc"));
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    public void onViewClicked(View view) {
        // The clicked view is not checked, so any view wired to this method saves.
        presenter.Updateproduct();
    }

    @Override
    public void showStringResult(String str) {
        // An empty reply keeps the screen open with the edited text.
        if (TextUtils.isEmpty(str)) {
            return;
        }
        showToast(str);
        finish();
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
        json.put("id", getIntent().getIntExtra("proid", 0));
        // The text is trimmed; the id is 0 when no "proid" was sent.
        json.put("zc", mZhengceEdit.getText().toString().trim());
        return json.toJSONString();
    }
}
