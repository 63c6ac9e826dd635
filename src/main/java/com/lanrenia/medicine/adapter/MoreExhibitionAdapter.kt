/*
 * Binds each exhibition item: it shows an HTML name, start and end times parsed from wrapped
 * timestamp strings, and a province and city line.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MoreExhibitionBean
import com.lanrenia.medicine.utils.TimeUtils

class MoreExhibitionAdapter : BaseQuickAdapter<MoreExhibitionBean, BaseViewHolder>(R.layout.item_more_exhibition){
    override fun convert(holder: BaseViewHolder, bean: MoreExhibitionBean) {
        val tvName: TextView = holder.getView(R.id.tv_name)
        tvName.text = Html.fromHtml(bean.mingchen)

        // Both strings must be non-null and longer than 8 characters, with digits between the
        // first 6 and last 2 characters. Otherwise !!, substring or toLong throws, because no try
        // guards this code.
        val mStartTime = bean.startime!!.substring(6, bean.startime!!.length - 2).toLong()
        val mEndTime = bean.endtime!!.substring(6, bean.endtime!!.length - 2).toLong()

        val tvStart: TextView = holder.getView(R.id.tv_start)
        tvStart.text = "开始时间：${TimeUtils.timestampToDate(mStartTime)}"

        val tvEnd: TextView = holder.getView(R.id.tv_end)
        tvEnd.text = "结束时间：${TimeUtils.timestampToDate(mEndTime)}"

        val tvAddress: TextView = holder.getView(R.id.tv_address)
        // The address is shown as province, then " - ", then city. A null part is printed as
        // "null".
        tvAddress.text = "${bean.province} - ${bean.city}"
    }
}
