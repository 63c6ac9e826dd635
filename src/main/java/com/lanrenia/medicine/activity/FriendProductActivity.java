/*
 * Supplies the request for the paged list that BaseProductListActivity manages. page() gives the
 * paging fields, the "pcusername" extra is added, and the encrypted JSON goes to getOtherPro;
 * results return through showProducts.
 */
package com.lanrenia.medicine.activity;

import android.widget.TextView;

import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.utils.AesUtils;

import org.json.JSONException;

/**
 * TA的产品: the products another user ("pcusername") shows, page by page; a row opens the product.
 */
public class FriendProductActivity extends BaseProductListActivity {

    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_smartrefresh_recycleview;
    }

    @Override
    protected void initView() {
        super.initView();
        tv_title.setText("TA的产品");
    }

    @Override
    protected void requestData() {
        String jsonstr;
        try {
            // JSONObject.put returns the same object, so the chain yields one JSON string; if it
            // throws, no request is made and the list stays as it was.
            jsonstr = page().put("pcusername", getIntent().getStringExtra("pcusername")).toString();
        } catch (JSONException e) {
            return;
        }
        HQYYRest.getInstance().create(HQYYApi.class).getOtherPro(AesUtils.AesString(jsonstr))
                .compose(RxSchedulers.compose())
                .subscribe(list -> showProducts(list, list.size() < 10), throwable -> {
                    // On failure the list is told there are no products and more may follow, and
                    // the error then goes to RequestOtherProErrorConsumer.
                    showProducts(null, false);
                    RequestOtherProErrorConsumer.INSTANCE.accept(throwable);
                });
    }
}
