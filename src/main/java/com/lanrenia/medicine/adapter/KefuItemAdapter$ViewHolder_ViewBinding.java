/*
 * Binds the phone-number TextView of a KefuItemAdapter row into its holder field, and unbind
 * clears the field so the view is no longer held.
 */
package com.lanrenia.medicine.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanrenia.medicine.R;

public class KefuItemAdapter$ViewHolder_ViewBinding implements Unbinder {
    private KefuItemAdapter.ViewHolder target;

    public KefuItemAdapter$ViewHolder_ViewBinding(KefuItemAdapter.ViewHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if tv_phone1 is missing from the row layout or is not a
        // TextView.
        target.mTvtishi = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'mTvtishi'", TextView.class);
    }

    @Override
    public void unbind() {
        KefuItemAdapter.ViewHolder target = this.target;
        // A second unbind, or an unbind after the first, throws, because target was already set to
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvtishi = null;
    }
}
