/*
 * Fills one product row from an ExhibitionBean. It sets the row to full width, loads the image
 * center-cropped with Glide, and writes the name, mode, specs, company, selling points and view
 * count into the synthetic-bound views. The SPARSE_ARRAY container option caches those synthetic
 * view lookups per holder in a SparseArray.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.bean.ExhibitionBean

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_select_in_product.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class SelectInProductHolder(view: View, override val containerView: View? = view) :
    BaseHolder<ExhibitionBean>(view), LayoutContainer {

    override fun refreshView(data: ExhibitionBean?) {
        super.refreshView(data)
        // This runs before the null check, so an empty row still gets match-parent width, because
        // the view was inflated without a parent.
        itemView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        if (data == null) return
        val option = RequestOptions.centerCropTransform()
        Glide.with(mContext)
            .load(data.image)
            .apply(option)
            .into(
                iv_pic
            )
        // The subject and the company may carry HTML markup, so they go through Html.fromHtml,
        // while the other fields are shown as plain text.
        tv_name.text = Html.fromHtml(data.subject)
        tv_classify.text = data.mode
        tv_specs.text = "规格：" + data.x_gg
        tv_company.text = "公司：" + Html.fromHtml(data.danwei)
        tv_detail.text = "优势：" + data.maidian
        // For example, a newhit of "12" is shown as "12浏览".
        tv_active.text = data.newhit + "浏览"

    }
}
