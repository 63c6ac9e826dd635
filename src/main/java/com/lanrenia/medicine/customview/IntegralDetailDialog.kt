/*
 * Shows a cancelable, full-screen dialog with one points record from IntegralDetailBean: its
 * source, points, two formatted times and a remark. Each time string is cut down to its numeric
 * millisecond part and rendered as a date. Any parse failure is swallowed, so the date rows simply
 * keep their layout text.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.IntegralDetailBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class IntegralDetailDialog (context: Context) : AlertDialog(context) {

    private var mContext: Context = context

    fun showDialog(bean : IntegralDetailBean) {
        val view = View.inflate(mContext, R.layout.dialog_integral_detail, null)
        setView(view)
        setCancelable(true)
        val window = this.window
        if (null != window) {
            window!!.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        }
        if (null != window) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        show()

        val tv_from = view.findViewById<TextView>(R.id.tv_from)
        val tv_integral_num = view.findViewById<TextView>(R.id.tv_integral_num)
        val tv_time = view.findViewById<TextView>(R.id.tv_time)
        val tv_done_time = view.findViewById<TextView>(R.id.done_time)
        val tv_remark = view.findViewById<TextView>(R.id.tv_remark)
        val iv_colse = view.findViewById<ImageView>(R.id.iv_colse)

        iv_colse.setOnClickListener {
            dismiss()
        }

        // The labels read "points source" and "points consumed", followed by the bean's values.
        tv_from.text = "积分来源：${bean.shuoming}"
        tv_integral_num.text = "消耗积分：${bean.jifen}"
        // One catch covers both dates: a null, too-short or non-numeric createTime also skips
        // completTime, because parsing stops at the first failure.
        try {
            // the millisecond timestamp sits between a 6-char prefix and a 2-char suffix
            var time = bean.createTime!!.substring(6, bean.createTime!!.length - 2).toLong()
            val date = Date(time)
            // Format pattern yyyy.MM.dd. SimpleDateFormat uses the device's default time zone, so
            // the shown day depends on it.
            val format = SimpleDateFormat("yyyy.MM.dd", Locale.CHINA)
            tv_time.text = "消耗时间：${format.format(date)}"
            // The same formatter and the same cut are reused for the completion time.
            time = bean.completTime!!.substring(6, bean.completTime!!.length - 2).toLong()
            val date1 = Date(time)
            tv_done_time.text = "完成时间：${format.format(date1)}"
        }catch (e : Exception){}

        // The remark is set outside the try, so it still shows when date parsing fails.
        tv_remark.text = "备注：${bean.remark}"
    }
}
