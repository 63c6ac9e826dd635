package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Saves the keys of the view's product JSON (its id and what changed); the reply's Msg goes to
 * showStringResult.
 */
public class ProductUpdatePresenter extends RequestPresenter<StringView> {

    public ProductUpdatePresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void Updateproduct() {
        request(ApiUtils.getProductApi().updateProduct(body()));
    }

    @Override
    void deliver(StringView view, HttpResponse reply) {
        view.showStringResult(reply == null ? null : reply.getMsg());
    }
}
