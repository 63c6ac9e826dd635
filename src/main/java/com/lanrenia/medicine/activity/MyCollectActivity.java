/*
 * requestData delegates to MyCollectPresenter, which answers through showCollectResult. That
 * method hands the page's products and a last-page flag to BaseProductListActivity's showProducts.
 */
package com.lanrenia.medicine.activity;

import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.bean.MyCollectBean;
import com.lanrenia.medicine.mvp.iface.CollectView;
import com.lanrenia.medicine.mvp.ipresenter.MyCollectPresenter;

/**
 * 我的收藏: the products the user collected, page by page; a row opens the product.
 */
public class MyCollectActivity extends BaseProductListActivity implements CollectView {

    TextView tv_title;

    private final MyCollectPresenter collectPresenter = new MyCollectPresenter(this, this);

    @Override
    protected int getLayout() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("我的收藏");
    }

    @Override
    protected void requestData() {
        collectPresenter.getCollectList();
    }

    @Override
    public void showCollectResult(MyCollectBean bean) {
        // Msg holds the page count: with cur 2 and Msg "2" the flag is true and loading more
        // stops. A null bean passes null and true. A non-numeric Msg makes parseInt throw.
        showProducts(bean == null ? null : bean.getJsonData(), bean == null || !(cur < Integer.parseInt(bean.getMsg())));
    }
}
