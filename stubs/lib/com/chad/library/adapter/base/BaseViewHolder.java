// Stand-in for BaseRecyclerViewAdapterHelper 2.9's BaseViewHolder: finds views by id and reports
// clicks on child views to its adapter's child-click listener.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();
    BaseQuickAdapter adapter;

    public BaseViewHolder(View view) {
        super(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    public BaseViewHolder addOnClickListener(int viewId) {
        // An id not found in the row throws here, unlike the library, which skips the listener
        // when the view is missing.
        getView(viewId).setOnClickListener(v -> {
            if (adapter != null && adapter.getOnItemChildClickListener() != null) {
                adapter.getOnItemChildClickListener().onItemChildClick(adapter, v, getLayoutPosition() - adapter.getHeaderLayoutCount());
            }
        });
        return this;
    }
}
