/*
 * Requests the first-level product classes through RequestPresenter with the view's JSON and gives
 * showSortResult the jsonData array as ProductClassBean objects.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.bean.ProductClassBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.SortProductView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Loads the first-level product classes to showSortResult (null after a failure).
 */
public class SortProductBigPresenter extends RequestPresenter<SortProductView> {

    public SortProductBigPresenter(SortProductView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getBigSort() {
        request(ApiUtils.getSortProductBigApi().getSortBig(body()));
    }

    @Override
    void deliver(SortProductView view, HttpResponse reply) {
        // fastjson reads only jsonData and converts each element. A jsonData of three objects
        // gives the view a list of three beans, and a failure gives it null.
        view.showSortResult(reply == null ? null : JSONObject.parseObject(reply.toString()).getJSONArray("jsonData").toJavaList(ProductClassBean.class));
    }
}
