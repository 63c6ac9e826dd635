/*
 * Lists recommended exhibitions, rendering each name from HTML and showing its city as plain text.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MoreExhibitionBean

class ExhibitionTJAdapter : BaseQuickAdapter<MoreExhibitionBean, BaseViewHolder>(R.layout.item_tj_exhibition) {
    override fun convert(helper: BaseViewHolder, item: MoreExhibitionBean) {
        // mingchen is parsed as HTML, so tags in it are rendered.
        helper.getView<TextView>(R.id.name).text =
            Html.fromHtml(item.mingchen)
        helper.getView<TextView>(R.id.tv_address).text = item.city

    }

}
