/*
 * Posts the view's JSON, passed through AesUtils.AesString, to the product-list API and gives the
 * view a MyProductBean built by fastjson from the whole reply text. Each callback checks getView
 * first, because the view may be gone by the time the reply arrives. On failure the server's
 * message is toasted and showProductListResult receives null, so the view must accept null.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.ProductListView;
import com.lanrenia.medicine.utils.AesUtils;

import io.reactivex.disposables.Disposable;

/**
 * Loads a page of products chosen by the view's JSON (a company's, or the whole library's) and
 * hands the view a MyProductBean parsed from the whole reply; null when the load failed.
 */
public class CompanyProductPresenter extends IBasePresenter<ProductListView, Activity> {

    public CompanyProductPresenter(ProductListView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getProductList() {
        // Without a view there is no JSON to send, so nothing is requested.
        if (getView() == null) {
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getMyProductApi()
                .getProductList(AesUtils.AesString(getView().getJsonString())))
                .subscribe(new HttpRxObserver<HttpResponse>("CompanyProductPresenter") {
                    @Override
                    protected void onStart(Disposable d) {
                    }

                    @Override
                    protected void onError(ApiException e) {
                        if (getView() != null) {
                            getView().showToast(e.getMsg());
                            getView().showProductListResult(null);
                        }
                    }

                    @Override
                    protected void onSuccess(HttpResponse response) {
                        if (getView() != null) {
                            // The whole response string is parsed, not just jsonData, so
                            // MyProductBean is matched against the reply's top-level keys.
                            getView().showProductListResult(JSONObject.parseObject(response.toString(), MyProductBean.class));
                        }
                    }
                });
    }
}
