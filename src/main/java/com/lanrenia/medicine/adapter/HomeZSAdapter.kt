/*
 * Creates HomeZSHolder rows for ZSBean items and leaves all binding to the holder through setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ZSBean

class HomeZSAdapter : BaseQuickAdapter<ZSBean, HomeZSHolder>(R.layout.item_home_zs) {


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): HomeZSHolder {
        // The row is inflated with no parent, so the layout's root params are lost; HomeZSHolder
        // sets them again on each bind.
        val v = View.inflate(mContext, R.layout.item_home_zs, null)
        return HomeZSHolder(v)
    }

    override fun convert(holder: HomeZSHolder, bean: ZSBean) {
        holder.setData(bean)
    }



}
