package com.lanrenia.medicine.base;

import android.content.Context;
import android.os.Bundle;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

import butterknife.ButterKnife;

/**
 * Base of the app's screens that hold fragments: sets the layout, binds its views (the screen's
 * _ViewBinding), then runs initView, initData and initListener.
 */
public abstract class BaseFragmentActivity extends RxFragmentActivity {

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
}
