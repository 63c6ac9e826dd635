/*
 * Binds each SearchHotBean's Keyword into the tv_name TextView of the item_hot_search row layout;
 * it only sets text and registers no listeners.
 */
package com.lanrenia.medicine.fragment

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.SearchHotBean

/**
 * 热搜
 */
class HotSearchAdapter : BaseQuickAdapter<SearchHotBean, BaseViewHolder>(R.layout.item_hot_search) {
    override fun convert(holder: BaseViewHolder, bean: SearchHotBean) {
        val tv: TextView = holder.getView(R.id.tv_name)
        tv.text = bean.Keyword
    }
}
