package com.lanrenia.common.base;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * A row holder that keeps its item: setData stores it and shows it through refreshView.
 */
public class BaseHolder<T> extends BaseViewHolder {

    protected Context mContext;
    private T data;

    public BaseHolder(View view) {
        super(view);
        mContext = view.getContext();
    }

    public void setData(T data) {
        this.data = data;
        refreshView(data);
    }

    public T getData() {
        return data;
    }

    public View getItemView() {
        return itemView;
    }

    public void refreshView(T data) {
    }
}
