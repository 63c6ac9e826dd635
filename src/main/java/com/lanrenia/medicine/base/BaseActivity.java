package com.lanrenia.medicine.base;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrenia.medicine.http.exception.ExceptionEngine;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.utils.ToastUtils;
import com.trello.rxlifecycle2.components.RxActivity;

import butterknife.ButterKnife;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

/**
 * Base of the app's screens: sets the layout, binds its views (the screen's _ViewBinding), then
 * runs initView, initData and initListener.
 */
public abstract class BaseActivity extends RxActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentView(getLayout());
        ButterKnife.bind(this);
        initView();
        initData();
        initListener();
    }

    protected abstract int getLayout();

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    /**
     * Sends an old-stack request: the reply's Msg is shown and done gets the reply; a failure
     * shows its message.
     */
    protected void send(Observable<HttpResponse> call, Consumer<HttpResponse> done) {
        HttpRxObservable.getObservable(call, this).subscribe(reply -> {
            if (!TextUtils.isEmpty(reply.getMsg())) {
                ToastUtils.showToast(this, reply.getMsg(), false);
            }
            done.accept(reply);
        }, e -> ToastUtils.showToast(this, ExceptionEngine.handleException(e).getMsg(), false));
    }
}
