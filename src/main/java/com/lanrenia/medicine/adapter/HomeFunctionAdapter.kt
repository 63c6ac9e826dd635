/*
 * Binds each HomeFunctionIcon to a row: Glide loads bean.icon into the image view, and the title
 * goes straight into tv_title.
 */
package com.lanrenia.medicine.adapter

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HomeFunctionIcon

class HomeFunctionAdapter : BaseQuickAdapter<HomeFunctionIcon, BaseViewHolder>(R.layout.item_home_function) {
    override fun convert(holder: BaseViewHolder, bean: HomeFunctionIcon) {
        val icon=holder.getView<ImageView>(R.id.iv_icon)
        val tvTitle=holder.getView<TextView>(R.id.tv_title)
        // The same mipmap is the placeholder while the image loads and the fallback when the load
        // fails.
        Glide.with(mContext).load(bean.icon).apply(RequestOptions().error(R.mipmap.ic_chanpin).placeholder(R.mipmap.ic_chanpin)).into(icon)
        tvTitle.text=bean.title
    }
}
