/*
 * Shows a product's detail sections, each a title over an HTML description. A section whose title
 * contains "产品简介图片" hides the title and text and renders the description with images through
 * MImageGetter instead. A title containing "招商单位" gets a "查看介绍" toggle that reveals desc2 below.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ProDetailInfo

/**
 *    desc   : 企业产品适配器
 */
class ProInfoAdapter : BaseQuickAdapter<ProDetailInfo,BaseViewHolder>(R.layout.item_product_info){

    override fun convert(holder: BaseViewHolder, bean: ProDetailInfo) {
        val tv_menu = holder.getView<TextView>(R.id.tv_menu)
        val tv_text = holder.getView<TextView>(R.id.tv_text)
        val tv_info = holder.getView<TextView>(R.id.tv_info)
        val tv_more = holder.getView<TextView>(R.id.tv_more)
        val tv_img = holder.getView<TextView>(R.id.tv_img)
        val ll_title:LinearLayout = holder.getView(R.id.ll_title)

        tv_menu.text = bean.title
        tv_text.text = Html.fromHtml(bean.desc)

        // Only these sections get the toggle link; every other row hides it.
        if (!bean.title.isNullOrBlank() && bean.title.contains("招商单位")){
            tv_info.visibility = View.VISIBLE
        }else tv_info.visibility = View.GONE

        if (!bean.title.isNullOrBlank() && bean.title.contains("产品简介图片")){
            ll_title.visibility = View.GONE
            tv_text.visibility = View.GONE
            tv_img.visibility = View.VISIBLE
            // Images referenced in the description are fetched through MImageGetter, which is
            // given tv_img.
            tv_img.text = Html.fromHtml(bean.desc, MImageGetter(mContext,tv_img),null)
        }else {
            tv_img.visibility = View.GONE
            ll_title.visibility = View.VISIBLE
            tv_text.visibility = View.VISIBLE
        }

        // The toggle state is tv_more's visibility. desc2 is parsed only on expand. Each bind
        // starts collapsed, and the listener is replaced, so it always uses the current bean.
        tv_more.visibility = View.GONE
        tv_info.text = "+查看介绍"
        tv_info.setOnClickListener {
            if (tv_more.visibility == View.VISIBLE){
                tv_more.visibility = View.GONE
                tv_info.text = "+查看介绍"
            }else {
                tv_more.visibility = View.VISIBLE
                // desc2 is parsed again on every expand, so the text always matches the bean bound
                // last.
                tv_more.text = Html.fromHtml(bean.desc2)
                tv_info.text = "-查看介绍"
            }
        }
    }
}
