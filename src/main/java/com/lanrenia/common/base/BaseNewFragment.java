/*
 * Subclasses supply the layout id and the two abstract steps, and may override initView to find
 * their views in the inflated layout. The context kept on attach is the one the loading dialog is
 * built with, so showLoadingDialog needs the fragment to be attached. One dialog is made on first
 * use and then reused by every later show and hide.
 */
package com.lanrenia.common.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base of the library's fragments: inflates the layout, then runs initView, initData and
 * onStartLoad once the view exists. Requests bound through scopeProvider end when it is destroyed.
 */
public abstract class BaseNewFragment extends Fragment {

    protected Context mContext;
    private final AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
    private ProgressDialog loadingDialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself; true would also return the container instead of the inflated layout.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Subclasses rely on this order: views are found first, initData then fills them, and
        // loading starts last.
        initView(view);
        initData();
        onStartLoad();
    }

    protected abstract int getLayoutId();

    protected void initView(View view) {
    }

    protected abstract void initData();

    protected abstract void onStartLoad();

    protected void startRefresh() {
    }

    protected void endRefresh() {
    }

    /**
     * The fragment's view (the support library's Fragment has no requireView).
     */
    public View requireView() {
        // Returns null when the fragment has no view, before onCreateView or after its view is
        // destroyed, so callers must check the result.
        return getView();
    }

    public AndroidLifecycleScopeProvider getScopeProvider() {
        return scopeProvider;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            // Built with the context stored in onAttach and kept for later calls.
            loadingDialog = new ProgressDialog(mContext);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        // The isShowing check lets hide be called when nothing is shown, or called twice.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
