package com.lanrenia.medicine.http.observer;

import com.lanrenia.medicine.http.exception.ServerException;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs an old-stack request off the main thread and hands its reply to the main thread; a reply
 * whose Result is not 1 fails with ServerException(Result, Msg).
 */
public class HttpRxObservable {

    public static Observable<HttpResponse> getObservable(Observable<HttpResponse> apiObservable) {
        return apiObservable.map(response -> {
            if (response.getResult() != 1) {
                throw new ServerException(response.getResult(), response.getMsg());
            }
            return response;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The same, ended with the activity's lifecycle.
     */
    public static Observable<HttpResponse> getObservable(Observable<HttpResponse> apiObservable, LifecycleProvider<ActivityEvent> lifecycle) {
        return getObservable(apiObservable).compose(lifecycle.bindToLifecycle());
    }
}
