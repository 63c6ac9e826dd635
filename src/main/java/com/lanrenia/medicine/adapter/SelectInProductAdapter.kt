/*
 * Shows ExhibitionBean items in SelectInProductHolder rows, inflating the row layout itself and
 * passing each item to the holder's setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ExhibitionBean

class SelectInProductAdapter : BaseQuickAdapter<ExhibitionBean, SelectInProductHolder>(R.layout.item_select_in_product) {
    override fun convert(helper: SelectInProductHolder?, item: ExhibitionBean?) {
        helper?.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): SelectInProductHolder {
        // The row is inflated with a null parent, so the root layout parameters are dropped;
        // SelectInProductHolder.refreshView assigns full-width layout parameters to the row.
        val view = View.inflate(mContext, R.layout.item_select_in_product, null)
        return SelectInProductHolder(view)
    }
}
