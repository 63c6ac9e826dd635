package com.lanrenia.common.base;

import android.app.ProgressDialog;
import android.arch.lifecycle.Lifecycle;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.WindowManager;

import com.lanrenia.common.R;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

/**
 * Base of the library's screens: sets the layout, then runs initData, initTitle and initView.
 * Requests bound through scopeProvider end when the screen is destroyed.
 */
public abstract class BaseNewActivity extends FragmentActivity {

    public Context mContext;
    private final AndroidLifecycleScopeProvider scopeProvider = AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY);
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        if (isUseTransparencyBar()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        initData();
        initTitle();
        initView();
    }

    protected abstract int getLayoutId();

    protected void initData() {
    }

    /**
     * The title bar's back button (title_back), where there is one, closes the screen.
     */
    protected void initTitle() {
        View back = findViewById(R.id.title_back);
        if (back != null) {
            back.setOnClickListener(v -> finish());
        }
    }

    protected void initView() {
    }

    protected void startRefresh() {
    }

    protected void endRefresh() {
    }

    /**
     * true lays the screen under a see-through status bar.
     */
    protected boolean isUseTransparencyBar() {
        return false;
    }

    public AndroidLifecycleScopeProvider getScopeProvider() {
        return scopeProvider;
    }

    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
