/*
 * Caches each row view by its id, so getView calls findViewById only on the first lookup for that
 * id; setText builds on it for text views.
 */
package com.lanrenia.medicine.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * A CommonAdapter row: finds its views by id once and keeps them.
 */
public class ViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int id) {
        View view = views.get(id);
        // A null result from findViewById is stored too, so a missing id is searched again on the
        // next call.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public void setText(int id, String text) {
        TextView view = getView(id);
        view.setText(text);
    }
}
