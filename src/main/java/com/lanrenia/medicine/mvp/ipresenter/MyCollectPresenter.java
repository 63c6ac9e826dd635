/*
 * Loads a collection list for a CollectView. getCollectList builds an observer, then sends the
 * view's JSON string, passed through AesUtils.AesString, to the collect API along with the
 * activity. The whole reply text is mapped by fastjson onto MyCollectBean and passed to
 * showCollectResult, with null standing for both request errors and parse failures. Loading is
 * shown in onStart and closed in both end callbacks, each of which first checks that the view
 * still exists.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.RxActivity;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.MyCollectBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.CollectView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class MyCollectPresenter extends IBasePresenter<CollectView, RxActivity> {
    private final String TAG=MyCollectPresenter.class.getSimpleName();
    /**
     * Holds the last parsed reply. Because a failed parse resets it to null, a stale list is never
     * shown twice.
     */
    private MyCollectBean bean;

    public MyCollectPresenter(CollectView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getCollectList(){
        // Gives the label "MyCollectPresentergetInfo".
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
                // Null signals an error to the view, the same value a parse failure produces.
                getView().showCollectResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    // A reply that does not parse gives null, as a failure does.
                    bean= JSONObject.parseObject(response.toString(),MyCollectBean.class);
                }catch (Exception e){
                    bean=null;
                }
                // bean is set before this check, so it holds the parsed reply even when the view
                // is gone.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showCollectResult(bean);
            }
        };
        // Guards getView().getJsonString() below, and also means no request goes out once the view
        // is gone.
        if (getView()==null){
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getMyCollectApi()
                .getCollectList(AesUtils.AesString(getView().getJsonString())),getActivity())
                .subscribe(httpRxObserver);
    }
}
