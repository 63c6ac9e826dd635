/*
 * Looks up five views of a selection screen and stores them into fields of KeshiSelectActivity: a
 * toolbar, a right-side text, a title, a list and its refresh container. No click listeners are
 * attached, so unbind only nulls those fields. unbind works once; a second call throws.
 */
package com.lanrenia.medicine.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.gms.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class KeshiSelectActivity_ViewBinding implements Unbinder {
    private KeshiSelectActivity target;

    /**
     * Searches the window's decor view, so the content view must be set before this runs.
     */
    public KeshiSelectActivity_ViewBinding(KeshiSelectActivity keshiSelectActivity) {
        this(keshiSelectActivity, keshiSelectActivity.getWindow().getDecorView());
    }

    public KeshiSelectActivity_ViewBinding(KeshiSelectActivity target, View source) {
        this.target = target;
        // A missing id or a wrong view type throws IllegalStateException naming the quoted field.
        // The title id is taken from a separate module's R class.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mRithtTextView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.tv_right, "field 'mRithtTextView'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, com.lanrenia.common.R.id.tv_title, "field 'tv_title'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, com.lanrenia.medicine.R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // The one-shot guard: after the first unbind target is null, and a later call fails here.
        KeshiSelectActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.toolbar = null;
        target.mRithtTextView = null;
        target.tv_title = null;
        target.recyclerView = null;
        target.refreshLayout = null;
    }
}
