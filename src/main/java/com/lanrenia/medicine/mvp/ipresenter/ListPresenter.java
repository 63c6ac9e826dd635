/*
 * Base for list screens. load subscribes to a request bound to the activity and shows, then
 * closes, the view's loading indicator. On success it splits the reply into the rows of jsonData,
 * converted to the subclass's row class, and the Msg string, which subclasses pass on as the page
 * count. Subclasses route both to their own view method through show.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.http.retrofit.HttpResponse;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * Loads a list for the view: the rows of jsonData with the page count from Msg. A failure is
 * toasted and handed on as null rows.
 */
abstract class ListPresenter<V extends IBaseView, T> extends IBasePresenter<V, RxFragmentActivity> {
    private final String TAG = getClass().getSimpleName();
    /**
     * Row class supplied by the subclass, used by fastjson's toJavaList to build each row.
     */
    private final Class<T> type;

    ListPresenter(V callBackView, RxFragmentActivity activity, Class<T> type) {
        super(callBackView, activity);
        this.type = type;
    }

    abstract void show(V view, List<T> rows, String pages);

    void load(Observable<HttpResponse> request) {
        HttpRxObservable.getObservable(request, getActivity()).subscribe(new HttpRxObserver<HttpResponse>(TAG + "getInfo") {
            @Override
            protected void onStart(Disposable disposable) {
                if (getView() != null) {
                    getView().showLoading();
                }
            }

            @Override
            protected void onError(ApiException e) {
                if (getView() == null) {
                    return;
                }
                getView().closeLoading();
                getView().showToast(e.getMsg());
                show(getView(), null, "");
            }

            @Override
            protected void onSuccess(HttpResponse response) {
                if (getView() == null) {
                    return;
                }
                // Parsed once, so jsonData and Msg come from the same object. For example, a reply
                // with two items in jsonData and Msg "3" gives two rows and pages "3".
                JSONObject reply = JSONObject.parseObject(response.toString());
                getView().closeLoading();
                show(getView(), reply.getJSONArray("jsonData").toJavaList(type), reply.getString("Msg"));
            }
        });
    }
}
