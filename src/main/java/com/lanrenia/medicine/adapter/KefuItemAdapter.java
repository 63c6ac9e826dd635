/*
 * Lists phone numbers as plain text rows for MyBaseAdapter, which uses the three overridden hooks
 * to inflate, hold and fill each row. showDialog wraps such a list in an AlertDialog titled
 * "联系电话". Tapping a number asks for CALL_PHONE and, once granted, dials it straight away. If the
 * permission is refused, nothing happens.
 */
package com.lanrenia.medicine.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanrenia.common.utils.PermissionActivity;
import com.lanrenia.common.utils.PermissionCallback;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.MyBaseAdapter;

import java.util.List;

public class KefuItemAdapter extends MyBaseAdapter<String> {
    /**
     *
     * @param activity 上下文
     * @param datas    数据集
     */
    public KefuItemAdapter(Activity activity, List<String> datas) {
        super(activity, datas);
    }

    /**
     * A dialog of the phone numbers; tapping one calls it.
     */
    public static void showDialog(Activity activity, List<String> phones) {
        // The ListView is built in code and becomes the dialog's whole content, with no layout
        // file.
        ListView listView = new ListView(activity);
        listView.setAdapter(new KefuItemAdapter(activity, phones));
        // position indexes the same phones list that fills the adapter, so the number dialled is
        // the one tapped.
        listView.setOnItemClickListener((parent, view, position, id) -> PermissionActivity.request(activity,
                new String[]{Manifest.permission.CALL_PHONE}, "permission_call_phone", new PermissionCallback() {
                    @Override
                    public void hasPermission() {
                        // ACTION_CALL dials at once, without the dialer's confirm step, which is
                        // why CALL_PHONE must be granted first.
                        activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phones.get(position))));
                    }

                    @Override
                    public void noPermission() {
                    }
                }));
        new AlertDialog.Builder(activity).setTitle("联系电话").setView(listView).show();
    }

    @Override
    public Object getViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void setItemData(int position, String beanInfo, Object viewHolder) {
        ViewHolder holder = (ViewHolder) viewHolder;
        // A null or empty number shows as blank text.
        holder.mTvtishi.setText(TextUtils.isEmpty(beanInfo) ? "" : beanInfo);

    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.view_kefuitem;
    }

    static class ViewHolder {
        @BindView(R.id.tv_phone1)
        TextView mTvtishi;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
