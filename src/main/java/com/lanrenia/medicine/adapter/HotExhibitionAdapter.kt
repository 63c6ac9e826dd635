/*
 * Binds each HotExhibitionBean to a row. The row shows a picture loaded by Glide, the name
 * rendered from HTML, a province-city address, and start and end times formatted by
 * TimeUtils.timestampToDate.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HotExhibitionBean
import com.lanrenia.medicine.utils.TimeUtils

class HotExhibitionAdapter : BaseQuickAdapter<HotExhibitionBean, BaseViewHolder>(R.layout.item_hot_exhibition) {
    override fun convert(holder: BaseViewHolder, bean: HotExhibitionBean) {
        val icon=holder.getView<ImageView>(R.id.icon)
        val tvTitle=holder.getView<TextView>(R.id.tv_title)
        val starTv=holder.getView<TextView>(R.id.star_tv)
        val tvEnd=holder.getView<TextView>(R.id.tv_end)
        val address=holder.getView<TextView>(R.id.address)
        Glide.with(mContext).load(bean.indexpic).apply(RequestOptions().error(R.mipmap.icon_error).placeholder(R.mipmap.icon_error)).into(icon)
        tvTitle.text=Html.fromHtml(bean.mingchen)
        // A null province or city prints as the text null. Nothing below catches parse errors:
        // startime and endtime must both be non-null, at least eight characters long and hold only
        // digits between prefix and suffix, or convert throws.
        address.text="${bean.province}-${bean.city}"
        // the millisecond timestamps sit between a 6-char prefix and a 2-char suffix
        val startTime= bean.startime!!.substring(6,bean.startime!!.length-2).toLong()
        val endTime=bean.endtime!!.substring(6,bean.endtime!!.length-2).toLong()

        starTv.text="开始时间："+ TimeUtils.timestampToDate(startTime)
        tvEnd.text="结束时间："+ TimeUtils.timestampToDate(endTime)
    }
}
