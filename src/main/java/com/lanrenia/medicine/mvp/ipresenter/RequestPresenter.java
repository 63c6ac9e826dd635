package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.common.GlobalApplication;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * One old-stack request of a screen: the view's JSON goes out through AesUtils and the reply goes
 * to deliver on the main thread. The account screens show no message passed to showToast, so a
 * failure's message is toasted here, and deliver then gets null.
 */
abstract class RequestPresenter<V extends IBaseView> extends IBasePresenter<V, LifecycleProvider<ActivityEvent>> {

    RequestPresenter(V view, LifecycleProvider<ActivityEvent> activity) {
        super(view, activity);
    }

    /** Hands the view the reply, or null after a failure. */
    abstract void deliver(V view, HttpResponse reply);

    String body() {
        return AesUtils.AesString(getView().getJsonString());
    }

    void request(Observable<HttpResponse> call) {
        HttpRxObservable.getObservable(call, getActivity()).subscribe(new HttpRxObserver<HttpResponse>(getClass().getSimpleName()) {
            @Override
            protected void onStart(Disposable d) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                ToastUtils.showToast(GlobalApplication.getContext(), e.getMsg(), false);
                onSuccess(null);
            }

            @Override
            protected void onSuccess(HttpResponse response) {
                if (getView() != null) {
                    getView().closeLoading();
                    deliver(getView(), response);
                }
            }
        });
    }
}
