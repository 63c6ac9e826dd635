/*
 * Binds each exhibition bean into a square tile: the image is loaded by Glide, and the subject is
 * rendered from HTML into the name text.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ExhibitionBean

class ItmeExhibitionAdapter : BaseQuickAdapter<ExhibitionBean, BaseViewHolder>(R.layout.item_hq_exhibition_pro) {
    override fun convert(holder: BaseViewHolder, bean: ExhibitionBean) {
        val ivPic: ImageView = holder.getView(R.id.iv_pic)
        val tvName: TextView = holder.getView(R.id.tv_name)

        // Four tiles share the screen width less 40 dp. For example, with a 1080 px screen and
        // dip2px(40) returning 120, each side is (1080 - 120) / 4 = 240 px.
        val size = (UIUtils.getScreenWidth() - UIUtils.dip2px(40)) / 4
        ivPic.layoutParams = LinearLayout.LayoutParams(size, size)
        // The row is as wide as the tile, and its height follows the name text.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(size, ViewGroup.LayoutParams.WRAP_CONTENT)

        Glide.with(mContext)
                .load(bean.image)
                .into(ivPic)

        // Html.fromHtml turns tags in the subject into styled text instead of showing them
        // literally.
        tvName.text = Html.fromHtml(bean.subject)
    }
}
