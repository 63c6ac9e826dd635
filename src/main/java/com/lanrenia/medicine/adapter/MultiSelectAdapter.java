/*
 * Backs a RecyclerView of labelled check boxes. The state lives in isSelected, keyed by position,
 * and a missing key counts as unchecked. setChecked and getChecked convert between that map and
 * the label texts, and onBindViewHolder keeps each box and the map in step. Because positions are
 * the keys, the map no longer matches once list changes order or size.
 */
package com.lanrenia.medicine.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.lanrenia.medicine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Rows with a check box. isSelected maps each position to whether it is checked; a tap on the row
 * or the box flips it (and, without isMulti, checking one unchecks the others).
 */
public class MultiSelectAdapter extends RecyclerView.Adapter<MultiSelectAdapter.Holder> {

    private final Context context;
    private final List<String> list;
    private final boolean isMulti;
    /**
     * Every read goes through Boolean.TRUE.equals, so an absent key or a null value means
     * unchecked.
     */
    private HashMap<Integer, Boolean> isSelected = new HashMap<>();

    public MultiSelectAdapter(Context context, List<String> list, boolean isMulti) {
        this.context = context;
        this.list = list;
        this.isMulti = isMulti;
    }

    public HashMap<Integer, Boolean> getIsSelected() {
        return isSelected;
    }

    /**
     * Replaces the map by reference and redraws every row.
     */
    public void setIsSelected(HashMap<Integer, Boolean> isSelected) {
        this.isSelected = isSelected;
        notifyDataSetChanged();
    }

    /** Checks the rows whose text is one of checked, and only those. */
    public void setChecked(List<String> checked) {
        HashMap<Integer, Boolean> selected = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            // For example, list [A, B, C] and checked [B] give {0:false, 1:true, 2:false}. If list
            // holds duplicate texts, all of them get the same state.
            selected.put(i, checked.contains(list.get(i)));
        }
        setIsSelected(selected);
    }

    /** The checked rows' texts, in list order. */
    public List<String> getChecked() {
        List<String> checked = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            if (Boolean.TRUE.equals(isSelected.get(i))) {
                checked.add(list.get(i));
            }
        }
        return checked;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.multiselect_listview_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(list.get(position));
        // The listener is cleared before setChecked, so restoring a recycled box does not run the
        // old row's listener and write into the map.
        holder.checkBox.setOnCheckedChangeListener(null);
        holder.checkBox.setChecked(Boolean.TRUE.equals(isSelected.get(position)));
        holder.checkBox.setOnCheckedChangeListener((button, checked) -> {
            // In single mode, checking a box first sets every stored key to false and then records
            // the new row. Unchecking only records false.
            if (!isMulti && checked) {
                for (Integer key : isSelected.keySet()) {
                    isSelected.put(key, false);
                }
                notifyDataSetChanged();
            }
            isSelected.put(holder.getAdapterPosition(), checked);
        });
        // A tap on the row toggles the box, which runs the same change listener.
        holder.itemView.setOnClickListener(v -> holder.checkBox.toggle());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final CheckBox checkBox;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_device_name);
            checkBox = itemView.findViewById(R.id.checkBox1);
        }
    }
}
