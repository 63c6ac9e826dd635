/*
 * Connects ProxyInfoFragment's view fields to the views of its inflated layout, and sends clicks
 * on four of those views to the fragment's onViewClicked. The constructor does the binding, and
 * unbind undoes it, so the fragment's fields are only valid between the two calls. A required view
 * missing from the layout makes the lookup throw when binding.
 */
package com.lanrenia.medicine.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.customview.EmptyRecyclerView;

public class ProxyInfoFragment_ViewBinding implements Unbinder {
    private ProxyInfoFragment target;

    /**
     * Each of the four fields keeps a view that received a click listener, so that unbind can
     * detach it.
     */
    private View view2131296266;
    private View view2131296265;
    private View view2131296267;
    private View view2131296964;

    @UiThread
    public ProxyInfoFragment_ViewBinding(final ProxyInfoFragment target, View source) {
        this.target = target;

        // view is a temporary reused for each clickable view, both to cast it into its field and
        // to attach its listener.
        View view;
        target.mFilterTv = Utils.findRequiredViewAsType(source, R.id.filterText, "field 'mFilterTv'", TextView.class);
        target.mProvinceTv = Utils.findRequiredViewAsType(source, R.id.tv_Province, "field 'mProvinceTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.left_tv, "field 'mLeftTextView' and method 'onViewClicked'");
        target.mLeftTextView = Utils.castView(view, R.id.left_tv, "field 'mLeftTextView'", TextView.class);
        view2131296964 = view;
        // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
        view = Utils.findRequiredView(source, R.id.Linear_Province, "field 'LinearProvince' and method 'onViewClicked'");
        target.LinearProvince = Utils.castView(view, R.id.Linear_Province, "field 'LinearProvince'", LinearLayout.class);
        view2131296266 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.Linear_filter, "field 'LinearFilter' and method 'onViewClicked'");
        target.LinearFilter = Utils.castView(view, R.id.Linear_filter, "field 'LinearFilter'", LinearLayout.class);
        view2131296265 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", EmptyRecyclerView.class);
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.mTitleBarTv, "field 'titleBar'", LinearLayout.class);
        target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.title_text, "field 'mTitleTv'", TextView.class);
        // emptyView is bound as a plain View, with no cast.
        target.emptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        view = Utils.findRequiredView(source, R.id.Linear_Serach, "field 'mLinearSearch' and method 'onViewClicked'");
        target.mLinearSearch = Utils.castView(view, R.id.Linear_Serach, "field 'mLinearSearch'", LinearLayout.class);
        view2131296267 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call to unbind finds target already null and throws IllegalStateException.
        ProxyInfoFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every field that the constructor set, so the fragment holds no view references
        // afterwards.
        target.mFilterTv = null;
        target.mProvinceTv = null;
        target.mLeftTextView = null;
        target.tv_search = null;
        target.LinearProvince = null;
        target.LinearFilter = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.titleBar = null;
        target.mTitleTv = null;
        target.emptyView = null;
        target.mLinearSearch = null;

        // Listeners are removed so that the views no longer refer back to the fragment through
        // onViewClicked.
        view2131296964.setOnClickListener(null);
        view2131296964 = null;
        view2131296266.setOnClickListener(null);
        view2131296266 = null;
        view2131296265.setOnClickListener(null);
        view2131296265 = null;
        view2131296267.setOnClickListener(null);
        view2131296267 = null;
    }
}
