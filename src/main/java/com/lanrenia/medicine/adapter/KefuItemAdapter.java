package com.lanrenia.medicine.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.MyBaseAdapter;

import java.util.List;

/**
 * Shows each string in the list as one row of the view_kefuitem layout.
 */
public class KefuItemAdapter extends MyBaseAdapter<String> {
    /**
     *
     * @param activity 上下文
     * @param datas    数据集
     */
    public KefuItemAdapter(Activity activity, List<String> datas) {
        super(activity, datas);
    }

    @Override
    public Object getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setItemData(int position, String beanInfo, Object viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // Null or empty entries show as blank.
        holder.mTvtishi.setText(TextUtils.isEmpty(beanInfo) ? "" : beanInfo);

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.view_kefuitem;
    }

    static class ViewHolder {
        /**
         * ButterKnife sets this field, so it must not be private.
         */
        @BindView(R.id.tv_phone1)
        TextView mTvtishi;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
