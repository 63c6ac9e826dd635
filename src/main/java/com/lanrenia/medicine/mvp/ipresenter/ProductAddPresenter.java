/*
 * Sends the view's product JSON to the add-product API via RequestPresenter and gives
 * showProductResult a ProductDetialBean bound from the whole reply. ProductDetialPresenter
 * subclasses this class and reuses this deliver to load a product.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.ProductDetialBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.ProductDetialView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Publishes the view's product; the reply, with the new product in jsonData, goes to
 * showProductResult.
 */
public class ProductAddPresenter extends RequestPresenter<ProductDetialView> {

    public ProductAddPresenter(ProductDetialView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void Addproduct() {
        request(ApiUtils.getProductApi().addProduct(body()));
    }

    @Override
    void deliver(ProductDetialView view, HttpResponse reply) {
        // Null follows a failed request, after its toast.
        view.showProductResult(reply == null ? null : new Gson().fromJson(reply.toString(), ProductDetialBean.class));
    }
}
