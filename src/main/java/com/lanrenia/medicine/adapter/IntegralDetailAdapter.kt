/*
 * Binds each IntegralDetailBean to a row that shows its description, its points value and its
 * creation day in year.month.day form.
 */
package com.lanrenia.medicine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.IntegralDetailBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IntegralDetailAdapter : BaseQuickAdapter<IntegralDetailBean, BaseViewHolder>(R.layout.item_integral_detail) {
    override fun convert(holder: BaseViewHolder, bean: IntegralDetailBean) {
        val tvName = holder.getView<TextView>(R.id.tv_name)
        val tvTime = holder.getView<TextView>(R.id.tv_time)
        val tvDetail = holder.getView<TextView>(R.id.tv_detail)
        tvName.text = bean.shuoming
       tvDetail.text = bean.jifen
        // Any failure here is swallowed, and tv_time is cleared.
        try {
            // A 21-character string gives substring(6, 19), the 13 digits of a millisecond
            // timestamp; a null createTime throws here and reaches the catch.
            val date= Date(bean.createTime!!.substring(6,bean.createTime!!.length-2).toLong())
            val sdf=SimpleDateFormat("yyyy.MM.dd",Locale.CHINA)
            tvTime.setText(sdf.format(date))
        } catch (e: Exception) {
            tvTime.text = ""
        }

    }
}
