package com.lanrenia.medicine.base;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A ListView adapter of one row layout: a row's holder is made once by getViewHolder and kept
 * as the row's tag; setItemData shows an item in it.
 */
public abstract class MyBaseAdapter<T> extends BaseAdapter {

    protected Activity mActivity;
    protected List<T> mDatas;

    public MyBaseAdapter(Activity activity, List<T> datas) {
        mActivity = activity;
        mDatas = datas;
    }

    public abstract Object getViewHolder(View view);

    public abstract void setItemData(int position, T beanInfo, Object viewHolder);

    public abstract int getItemLayoutResId();

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mActivity.getLayoutInflater().inflate(getItemLayoutResId(), parent, false);
            convertView.setTag(getViewHolder(convertView));
        }
        setItemData(position, getItem(position), convertView.getTag());
        return convertView;
    }
}
