/*
 * Loads a friend list for a FriendView. getFriendList builds an observer, then sends the view's
 * JSON string, passed through AesUtils.AesString, to the friend API along with the activity.
 * fastjson maps the whole reply text onto MyFriend, and showFriendResult receives it, or null when
 * the request fails or the reply does not parse. Loading is shown in onStart and closed in both
 * end callbacks, and each callback checks that the view still exists.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.RxActivity;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.MyFriend;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.FriendView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class MyFriendPresenter extends IBasePresenter<FriendView,RxActivity> {

    private final String TAG=MyFriendPresenter.class.getSimpleName();
    /**
     * Holds the most recent parsed reply and is overwritten on every success or parse failure.
     */
    private MyFriend bean;

    public MyFriendPresenter(FriendView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getFriendList(){
        // Gives the label "MyFriendPresentergetInfo".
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
                // Null marks an error, the same value a failed parse sends.
                getView().showFriendResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    // A reply that does not parse gives null, as a failure does.
                    bean= JSONObject.parseObject(response.toString(),MyFriend.class);
                } catch (Exception e) {
                    // The stack trace is printed, then bean is reset so that a list from an
                    // earlier reply is not shown again.
                    e.printStackTrace();
                    bean=null;
                }
                // bean is already updated here even when the view is gone.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showFriendResult(bean);
            }
        };
        // Prevents getView().getJsonString() below from being called on a missing view, so no
        // request is sent in that case.
        if (getView()==null){
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getMyfriendApi()
                .getFriendList(AesUtils.AesString(getView().getJsonString())),getActivity())
                .subscribe(httpRxObserver);
    }
}
