/*
 * Fills a company row from a CompanyInfoBean: name, logo, a VIP badge and a main-business line.
 * The logo is loaded with Glide, centre-cropped, with a default image on error. It implements
 * LayoutContainer with the item view as containerView, and refreshView runs the BaseHolder version
 * first.
 */
package com.lanrenia.medicine.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.CompanyInfoBean
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer

/**
 * Asks the Kotlin Android extensions to cache looked-up views in a sparse array, although the
 * lookups below call findViewById directly.
 */
@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class CompanyInfoHolder(view: View, override val containerView: View? = view) : BaseHolder<CompanyInfoBean>(view), LayoutContainer {

    override fun refreshView(data: CompanyInfoBean?) {
        super.refreshView(data)
        // A row inflated without a parent, as CompanyInfoAdapter does, has no layout params. This
        // gives it full width and a height that wraps its content.
        itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null bean leaves every view as it was, apart from the layout params set above.
        data?.apply {
            val tv_name: TextView = containerView!!.findViewById(R.id.tv_name)
            tv_name.text = company
            val requestOptions = RequestOptions.centerCropTransform().error(R.mipmap.medicin_defult)

            val iv_pic: ImageView = containerView!!.findViewById(R.id.iv_pic)
            Glide.with(mContext).load(comp_logo)
                    .apply(requestOptions)
                    .into(iv_pic)
            // Only a flag equal to "1" shows the badge; null or any other value hides it. Hiding
            // is explicit so a recycled row does not keep a badge.
            if (TextUtils.equals(flag,"1")){
                val iv_vip: ImageView = containerView!!.findViewById(R.id.iv_vip)
                iv_vip.visibility = View.VISIBLE
            }else{
                val iv_vip: ImageView = containerView!!.findViewById(R.id.iv_vip)
                iv_vip.visibility = View.GONE
            }


            val tv_detail: TextView = containerView!!.findViewById(R.id.tv_detail)
            // Kotlin string templates render a null zhuyao as the text null.
            tv_detail.text = "主营："+ "$zhuyao"
        }
    }
}
