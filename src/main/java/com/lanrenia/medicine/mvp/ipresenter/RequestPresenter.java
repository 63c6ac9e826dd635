package com.lanrenia.medicine.mvp.ipresenter;

import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.utils.AesUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * A presenter with one kind of request: the view shows loading while it runs, a failure is
 * toasted and handed on as null, and nothing happens once the view is gone.
 */
abstract class RequestPresenter<V extends IBaseView, A> extends IBasePresenter<V, A> {

    interface Result {
        void show(HttpResponse reply);
    }

    RequestPresenter(V view, A activity) {
        super(view, activity);
    }

    /** The view's JSON, encrypted for the request. */
    String body() {
        return AesUtils.AesString(getView().getJsonString());
    }

    void request(Observable<HttpResponse> call, Result result) {
        HttpRxObservable.getObservable(call).subscribe(new HttpRxObserver<HttpResponse>(getClass().getSimpleName()) {
            @Override
            protected void onStart(Disposable d) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() != null) {
                    getView().closeLoading();
                    getView().showToast(e.getMsg());
                    result.show(null);
                }
            }

            @Override
            protected void onSuccess(HttpResponse reply) {
                if (getView() != null) {
                    getView().closeLoading();
                    result.show(reply);
                }
            }
        });
    }
}
