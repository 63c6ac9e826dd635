/*
 * Adapts an RxJava Observer to three hooks: onSubscribe goes to onStart and onNext goes to
 * onSuccess. Each Throwable is first mapped and logged, then handed to onError(ApiException).
 */
package com.lanrenia.medicine.http.observer;

import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.exception.ExceptionEngine;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An old-stack request's callbacks; every failure arrives as an ApiException from ExceptionEngine.
 */
public abstract class HttpRxObserver<T> implements Observer<T> {

    /**
     * Prefix for the error log line, so one tag identifies which request failed.
     */
    private final String mTag;

    public HttpRxObserver(String tag) {
        mTag = tag;
    }

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        ApiException exception = ExceptionEngine.handleException(e);
        LogUtils.e(mTag + " " + exception.getResult() + " " + exception.getMsg());
        // The argument is an ApiException, so this resolves to the abstract overload, not back to
        // this method.
        onError(exception);
    }

    /**
     * Nothing is forwarded, so subclasses get no completion hook.
     */
    @Override
    public void onComplete() {
    }

    protected abstract void onStart(Disposable d);

    protected abstract void onError(ApiException e);

    protected abstract void onSuccess(T response);
}
