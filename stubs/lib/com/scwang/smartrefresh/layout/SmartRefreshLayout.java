// Stand-in for SmartRefreshLayout 1.0: a frame around its content that refreshes on a pull down
// that starts at the top, and loads more on a pull up that starts at the end of the list in its content.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ScrollingView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    /** How far a pull must go, in dp. */
    private static final int PULL_DP = 60;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean loading;
    private boolean loadmoreFinished;
    private boolean loadmoreWhenContentNotFull;
    private float downY;
    private boolean downAtTop;
    private boolean downAtEnd;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setOnRefreshLoadmoreListener(OnRefreshLoadmoreListener listener) {
        this.listener = listener;
    }

    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        loadmoreWhenContentNotFull = enable;
    }

    public void setLoadmoreFinished(boolean finished) {
        loadmoreFinished = finished;
    }

    /** Starts a refresh; the listener runs on the next main-loop turn, so one set just after still gets it. */
    public void autoRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        handler.post(() -> {
            if (listener != null) {
                listener.onRefresh(this);
            } else {
                refreshing = false;
            }
        });
    }

    private void loadmore() {
        if (refreshing || loading || loadmoreFinished || !(listener instanceof OnRefreshLoadmoreListener)) {
            return;
        }
        loading = true;
        ((OnRefreshLoadmoreListener) listener).onLoadmore(this);
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    public void finishRefresh() {
        refreshing = false;
    }

    public void finishLoadmore() {
        loading = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // the list decides, also where the content is a frame around it and its empty view
        View list = scrolling(getChildAt(0));
        View content = list != null ? list : getChildAt(0);
        if (content != null && event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
            downAtTop = !content.canScrollVertically(-1);
            downAtEnd = !content.canScrollVertically(1)
                    && (loadmoreWhenContentNotFull || content.canScrollVertically(-1));
        } else if (content != null && event.getActionMasked() == MotionEvent.ACTION_UP) {
            float pull = (event.getY() - downY) / getResources().getDisplayMetrics().density;
            if (pull > PULL_DP && downAtTop) {
                autoRefresh();
            } else if (pull < -PULL_DP && downAtEnd) {
                loadmore();
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /** The first view in view (itself included) that scrolls: a list or a scroll view; null when none. */
    private static View scrolling(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = scrolling(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
