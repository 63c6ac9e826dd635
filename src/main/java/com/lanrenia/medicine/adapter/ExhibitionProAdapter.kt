/*
 * Adapter for exhibition product rows that builds its own ExhibitionProHolder and hands each item
 * to it through setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ExhibitionBean

class ExhibitionProAdapter : BaseQuickAdapter<ExhibitionBean, ExhibitionProHolder>(R.layout.item_exhibition_pro) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): ExhibitionProHolder {
        // The view is inflated with a null parent, so the holder sets its own layout params in
        // refreshView.
        val view = View.inflate(mContext, R.layout.item_exhibition_pro, null)
        return ExhibitionProHolder(view)
    }

    override fun convert(helper: ExhibitionProHolder?, item: ExhibitionBean?) {
        helper?.setData(item)
    }
}
