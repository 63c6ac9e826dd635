/*
 * Fills one IntegralBean row of the points shop. The row shows a center-cropped picture, the
 * product name, the points cost, a struck-through price, the remaining count and the exchange
 * window. Both ends of the window are formatted by the holder's own year/month/day formatter.
 * Views come from the item_integral_shop synthetic accessors, which are cached in a sparse array.
 */
package com.lanrenia.medicine.adapter

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.bean.IntegralBean

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_integral_shop.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class IntegralHolder(view: View, override val containerView: View? = view) : BaseHolder<IntegralBean>(view), LayoutContainer {
    // Built once per holder and reused for both dates on every bind.
    val sdf=SimpleDateFormat("yyyy/MM/dd",Locale.CHINA)
    override fun refreshView(data: IntegralBean?) {
        super.refreshView(data)
        // Sets again the fill-width, wrap-height params that are lost when IntegralShopAdapter
        // inflates the row with no parent.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        data?.let {
            val options = RequestOptions.centerCropTransform()
            Glide.with(mContext).load(it.imageUrl).apply(options).into(iv_pic)
            tv_name.text = it.productName
            tv_integral.text = "${it.jifen}积分"
            // The strike-through flag added below is only ever set, never cleared, so it stays on
            // across rebinds of this holder.
            tv_sale.text="售价${it.productPrice}元"
            // Strike-through is added to the paint's other flags on the list price.
            tv_sale.paint.flags= tv_sale.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            tv_num.text="剩余数量${it.productNum}"

            // If either time fails to parse, no range is shown and tv_time is cleared.
            try {
               var date= Date(it.exchangeStartTime!!.substring(6,it.exchangeStartTime!!.length-2).toLong())
               var end=Date(it.exchangeEndTime!!.substring(6,it.exchangeEndTime!!.length-2).toLong())
              var s= sdf.format(date)
               var e= sdf.format(end)
                tv_time.text="兑换时间：" + s + "-" + e
            }catch (e: Exception){
                tv_time.text = ""
            }
        }


    }
}
