/*
 * Binds one exhibition entry to a row whose views are looked up through the LayoutContainer
 * extensions and cached in a SparseArray. Each refreshView call resets the row to full width,
 * passes the delete button to addOnClickListener and, when data is non-null, loads the
 * center-cropped image and fills the labeled text fields. A null entry leaves the texts from the
 * previous bind in place.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ExhibitionBean

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_my_exhibition.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY) // generate code to use SparseArray
class MyExhibitionHolder(view: View, override val containerView: View? = view) : BaseHolder<ExhibitionBean>(view),LayoutContainer {
    override fun refreshView(data: ExhibitionBean?) {
            super.refreshView(data)
        // Set on every bind, so the row spans the list's width and wraps its height whatever
        // params the inflated view carried.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        addOnClickListener(R.id.tv_delete)

        data?.let {
            var options = RequestOptions.centerCropTransform()
            Glide.with(mContext).load(it.image).apply(options).into(iv_pic)
            tv_name.text = Html.fromHtml(it.subject)
            tv_classify.text = it.mode
            tv_specs.text = "规格：${it.x_gg}"
            // The Spanned from fromHtml goes into a string template, so only its plain text
            // survives and any styling is dropped.
            tv_company.text = "公司：${Html.fromHtml(it.danwei)}"
            tv_detail.text = "优势：${it.maidian}"
            tv_type.text = "入驻展会：${it.expoName}"
            tv_active.text = "${it.activation}活跃度"
        }
    }
}
