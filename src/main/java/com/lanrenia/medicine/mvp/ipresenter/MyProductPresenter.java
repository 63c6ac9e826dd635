/*
 * Loads a product list for a ProductListView hosted in an RxFragmentActivity. getProductList
 * builds an observer, then sends the view's JSON string, passed through AesUtils.AesString, to the
 * product API along with the activity. The reply text is mapped by fastjson onto MyProductBean and
 * delivered through showProductListResult, and a request error or parse failure delivers null
 * instead. Loading opens in onStart and closes in both end callbacks, and each callback returns
 * early when the view is gone.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.MyProductBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.ProductListView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class MyProductPresenter extends IBasePresenter<ProductListView, RxFragmentActivity> {
    private final String TAG= MyProductPresenter.class.getSimpleName();
    /**
     * Holds the last parsed product list; it is reset to null on a parse failure, so an old list
     * is never shown again.
     */
    private MyProductBean bean;

    public MyProductPresenter(ProductListView callBackView, RxFragmentActivity activity) {
        super(callBackView, activity);
    }

    public void getProductList(){
        // Gives the label "MyProductPresentergetInfo".
        HttpRxObserver httpRxObserver=new HttpRxObserver(TAG+"getInfo") {
            @Override
            protected void onStart(Disposable disposable) {
                if (getView()==null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showToast(e.getMsg());
                // Null marks failure, the same value onSuccess sends when the reply cannot be
                // parsed.
                getView().showProductListResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    // A reply that does not parse gives null, as a failure does.
                    bean=JSONObject.parseObject(response.toString(),MyProductBean.class);
                }catch (Exception e){
                    bean=null;
                }
                // bean is already set by this point, even if no view remains to show it.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showProductListResult(bean);
            }
        };
        // Guards getView().getJsonString() in the request below, so no call is made without a
        // view.
        if (getView()==null){
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getMyProductApi()
                .getProductList(AesUtils.AesString(getView().getJsonString())),getActivity())
                .subscribe(httpRxObserver);
    }
}
