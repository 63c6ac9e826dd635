/*
 * Shows a list of strings in item_call_phone rows, each with the text, a call control and a copy
 * control. The call control passes the row position to an optional OnItemClickListener, which
 * decides what to do with it. The copy control puts the row's string on the clipboard and shows a
 * toast. Row views are reused through convertView, and the ViewHolder stored in the view's tag
 * saves the lookups.
 */
package com.lanrenia.medicine.adapter;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;

public class PhoneListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Must be non-null: its size is the row count and each entry is a row's text.
     */
    private ArrayList<String> mData;
    private OnItemClickListener mOnItemClickListener;

    public PhoneListAdapter(Context context, ArrayList<String> data) {
        mContext = context;
        mData = data;
    }

    /**
     * Until a listener is set, or after null is set, taps on the call control do nothing.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it stays valid only while the list order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_call_phone, parent, false);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // This covers both a freshly inflated view and a reused view that carries no holder tag;
        // in either case the views are looked up once and kept in the tag.
        if (holder == null) {
            holder = new ViewHolder();
            holder.tvCallPhone = convertView.findViewById(R.id.call_phone);
            holder.tvCopy = convertView.findViewById(R.id.tv_copy);
            holder.tvPhone = convertView.findViewById(R.id.tv_phone);
            convertView.setTag(holder);
        }
        holder.tvPhone.setText(mData.get(position));
        // Listeners are set again on every bind, so a reused view reports its current position
        // rather than the one it was first bound to.
        holder.tvCallPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        holder.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager copy = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The string is read from mData at click time by position, so it reflects any
                // change to the list since binding.
                copy.setText(mData.get(position));
                ToastUtils.showToast(mContext,"复制成功",false);
            }
        });
        return convertView;
    }


    /**
     * Caches a row's three text views so that rebinding skips findViewById.
     */
    private class ViewHolder{
        private TextView tvPhone,tvCallPhone,tvCopy;
    }

    public interface OnItemClickListener{

        void onItemClick(int position);
    }
}
