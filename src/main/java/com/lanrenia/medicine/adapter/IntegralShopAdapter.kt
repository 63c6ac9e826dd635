/*
 * Creates IntegralHolder rows for IntegralBean items and hands each bean to the holder through
 * setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.IntegralBean

class IntegralShopAdapter : BaseQuickAdapter<IntegralBean, IntegralHolder>(R.layout.item_integral_shop) {
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): IntegralHolder {
        val view = View.inflate(mContext, R.layout.item_integral_shop, null)
        return IntegralHolder(view)
    }

    /**
     * Both arguments are nullable; a null holder is skipped, while a null item is still passed on.
     */
    override fun convert(helper: IntegralHolder?, item: IntegralBean?) {
        helper?.setData(item)

    }
}
