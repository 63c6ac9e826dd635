package com.lanrenia.medicine.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.MyBaseAdapter;

import java.util.Arrays;
import java.util.List;

/**
 * Filter choices in a grid. With isMulti, changeState turns a choice on or off; otherwise it
 * makes that choice the only one on. A chosen cell shows activated.
 */
public class GridviewFliterAdapter extends MyBaseAdapter<String> {

    private final boolean isMulti;
    private final boolean[] selected;

    public GridviewFliterAdapter(Activity activity, List<String> list, boolean isMulti) {
        super(activity, list);
        this.isMulti = isMulti;
        selected = new boolean[list.size()];
    }

    public void changeState(int position) {
        boolean state = !selected[position];
        if (!isMulti) {
            Arrays.fill(selected, false);
            state = true;
        }
        selected[position] = state;
        notifyDataSetChanged();
    }

    @Override
    public Object getViewHolder(View view) {
        return view;
    }

    @Override
    public void setItemData(int position, String beanInfo, Object viewHolder) {
        TextView cell = (TextView) viewHolder;
        cell.setText(beanInfo);
        cell.setActivated(selected[position]);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_gridview_fliter;
    }
}
