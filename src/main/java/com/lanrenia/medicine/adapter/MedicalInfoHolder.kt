/*
 * Fills one news row from a MedicalInfoBean. It shows a relative time taken from the article date,
 * hidden when the item is pinned, along with the title, a view count and an optional thumbnail.
 * refreshView overrides BaseHolder's hook. Its views come from Kotlin synthetic properties on
 * containerView, cached in a SparseArray.
 */
package com.lanrenia.medicine.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MedicalInfoBean
import com.lanrenia.medicine.utils.TimeUtils

import java.util.Date

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.medicinenews_listview_item.*

/**
 * 医学资讯
 */
@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class MedicalInfoHolder(view: View, override val containerView: View? = view) : BaseHolder<MedicalInfoBean>(view), LayoutContainer {
    override fun refreshView(data: MedicalInfoBean?) {
        super.refreshView(data)

        // The row is inflated without a parent, so it is given full width here and a height that
        // follows its content.
        itemView.setLayoutParams(ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))

        data?.let {
            // 时间
            try {
                // This drops the first 6 and last 2 characters and reads the rest as a Long for
                // Date. On any failure the time text is cleared.
                item_time_tv.text = TimeUtils.twoDateDistance(Date(data.Artcle_date.substring(6, data.Artcle_date.length - 2).toLong()))
            } catch (e: Exception) {
                item_time_tv.text = ""
            }

            // Pinned items, where istop is above zero, use INVISIBLE, so the time keeps its space
            // and the row layout does not shift.
            if (data.istop > 0)
                item_time_tv.visibility = View.INVISIBLE
            else
                item_time_tv.visibility = View.VISIBLE

            item_title_tv.text = data.Artcle_title
            // The view count is shown after the fixed "浏览：" label.
            item_looknum_tv.text = "浏览：" + data.Artcle_hit.toString()

            // TextUtils.isEmpty is true for both null and "", so either value removes the image
            // from the layout.
            if (TextUtils.isEmpty(data.vIndexpic)) {
                item_image.visibility = View.GONE
            } else {
                item_image.visibility = View.VISIBLE
                // The same default drawable is shown while loading and after a failed load, so a
                // recycled row never shows the previous item's picture.
                val options = RequestOptions()
                        .error(R.drawable.global_img_default)
                        .placeholder(R.drawable.global_img_default)
                Glide.with(mContext)
                        .load(data.vIndexpic)
                        .apply(options)
                        .into(item_image)
            }
        }
    }
}
