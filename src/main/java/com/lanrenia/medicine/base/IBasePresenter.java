package com.lanrenia.medicine.base;

import java.lang.ref.WeakReference;

/**
 * A presenter holds its view weakly, so a closed screen is not kept alive by a pending request:
 * getView() is then null.
 */
public class IBasePresenter<V extends IBaseView, A> {

    private final WeakReference<V> mView;
    private final WeakReference<A> mActivity;

    public IBasePresenter(V view, A activity) {
        mView = new WeakReference<>(view);
        mActivity = new WeakReference<>(activity);
    }

    public V getView() {
        return mView.get();
    }

    public A getActivity() {
        return mActivity.get();
    }
}
