/*
 * Shows banner child items as image, title and subtitle rows. An optional title colour given
 * through setTextColor applies to every row bound after that.
 */
package com.lanrenia.medicine.adapter

import android.graphics.Color
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.BannerChildBean

class SpecialBannerDetailListAdapter :
    BaseQuickAdapter<BannerChildBean, BaseViewHolder>(R.layout.item_special_banner) {

    /**
     * Must be a string Color.parseColor accepts, such as "#333333", or it throws
     * IllegalArgumentException; null, as before setTextColor is called, leaves the title colour
     * untouched.
     */
    private var textColor: String? = null

    override fun convert(holder: BaseViewHolder, bean: BannerChildBean) {
        val image = holder.getView<ImageView>(R.id.image)
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvSubTitle = holder.getView<TextView>(R.id.tv_subtitle)
        // noTransformation keeps the image as it is delivered, and the medicin_defult mipmap is
        // shown when loading fails.
        val options = RequestOptions
            .noTransformation()
            .error(R.mipmap.medicin_defult)
        // 多张图片以 | 分隔，只取第一张
        bean.image?.let {
            Glide.with(mContext)
                .load(it.split("|")[0].trim())
                .apply(options)
                .into(image)
        }

        // The colour is only applied when it is set, so a colour already applied stays on recycled
        // rows; setting it back to null does not restore the layout's default.
        textColor?.let {
            tvTitle.setTextColor(Color.parseColor(it))
        }
        tvTitle.text = bean.Subject
        tvSubTitle.text = bean.danwei
    }

    /**
     * This only stores the colour, so rows that are already bound keep their old colour until they
     * are bound again.
     */
    fun setTextColor(backColor:String?) {
        textColor = backColor
    }
}
