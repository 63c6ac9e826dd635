package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.ProductDetialView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Loads one of the user's products (the view's id) as the editor shows it, to showProductResult.
 */
public class ProductDetialPresenter extends ProductAddPresenter {

    public ProductDetialPresenter(ProductDetialView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getProductDetial() {
        request(ApiUtils.getProductApi().getProductDetial(body()));
    }
}
