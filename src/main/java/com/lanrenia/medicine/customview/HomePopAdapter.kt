/*
 * Binds each BannerBean to one list row, showing its LinkText as formatted HTML.
 */
package com.lanrenia.medicine.customview

import android.text.Html
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.BannerBean

class HomePopAdapter : BaseQuickAdapter<BannerBean, BaseViewHolder>(R.layout.item_home_pop){

    override fun convert(holder: BaseViewHolder, bean: BannerBean) {
        val tv_desc = holder.getView<TextView>(R.id.tv_desc)
        // Html.fromHtml turns tags in LinkText into styled spans instead of showing them as raw
        // text.
        tv_desc.text = Html.fromHtml(bean.LinkText)
    }
}
