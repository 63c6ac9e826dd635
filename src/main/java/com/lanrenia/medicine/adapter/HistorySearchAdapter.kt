/*
 * Shows search history strings, each row with its text and a delete icon whose clicks go to the
 * adapter's child-click listener.
 */
package com.lanrenia.medicine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R

class HistorySearchAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_history_search) {
    override fun convert(holder: BaseViewHolder, item: String) {
        holder.addOnClickListener(R.id.iv_delete)


        holder.getView<TextView>(R.id.tv_name).text = item
    }
}
