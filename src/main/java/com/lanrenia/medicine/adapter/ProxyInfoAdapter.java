package com.lanrenia.medicine.adapter;

import android.app.Activity;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.ProxyInfoBean;
import com.lanrenia.medicine.utils.TimeUtils;

import java.util.List;

/**
 * Rows of agent requests: what is sought, the product, the place, channels and drug categories,
 * whom to contact and the day it was published.
 */
public class ProxyInfoAdapter extends CommonAdapter<ProxyInfoBean.JsonData> {

    public ProxyInfoAdapter(Activity activity, List<ProxyInfoBean.JsonData> list) {
        super(activity, R.layout.item_proxy_info, list);
    }

    @Override
    public void convert(ViewHolder holder, ProxyInfoBean.JsonData item, int position) {
        holder.setText(R.id.tv_content, item.getContent());
        holder.setText(R.id.tv_product, "产品：" + item.getProname() + "　地区：" + item.getProvince() + " " + item.getCity());
        holder.setText(R.id.tv_type, "渠道：" + item.getChannels() + "　类别：" + item.getYptype());
        holder.setText(R.id.tv_name, item.getRealname() + " " + item.getMobile());
        holder.setText(R.id.tv_time, TimeUtils.timestampToDate(Long.parseLong(item.getAddtime().replaceAll("\\D", ""))));
    }
}
