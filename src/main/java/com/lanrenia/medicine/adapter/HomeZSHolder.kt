/*
 * Fills one ZSBean row with several parts: an overlay, an image, the subject and company rendered
 * from HTML, a selling-point line, a relative time and optional red-packet icons. The overlay
 * shows only when the item's id is in a set stored in SpUtils under App.userId. That set is read
 * again on every bind, so changes to it appear the next time the row is bound. Views come from the
 * item_home_zs synthetic accessors, which are cached in a sparse array.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.common.utils.SpUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.ZSBean
import com.lanrenia.medicine.utils.TimeUtils

import java.util.Date

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_zs.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class HomeZSHolder(view: View, override val containerView: View? = view) : BaseHolder<ZSBean>(view), LayoutContainer {
    override fun refreshView(data: ZSBean?) {
        super.refreshView(data)
        // Rows inflated without a parent carry no layout params; this makes each row fill the
        // list's width and wrap its height.
        itemView.layoutParams=ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        // A null set, such as when nothing is stored for App.userId, hides the overlay.
        var zsbeans = SpUtils.getSet(GlobalApplication.getContext(), App.userId)
        data?.let {
            if (zsbeans != null && zsbeans.contains(it.id)) {

                fl_bg.visibility = View.VISIBLE
            } else {
                fl_bg.visibility = View.GONE
            }
            if (TextUtils.isEmpty(it.image)){
                iv_pic.setImageResource(R.mipmap.new_pub_sku)
            }else{
                // only the first of several "|"-separated images is shown
                if (it.image!!.contains("|")) {
                    // The split result is written back into the bean, so any later bind finds a
                    // single URL.
                    it.image=it.image!!.split("|")[0]
                }
                val options = RequestOptions
                        .fitCenterTransform()
                        .error(R.mipmap.new_pub_sku)
                        .placeholder(R.mipmap.new_pub_sku)

                Glide.with(mContext).load(it.image).apply(options).into(iv_pic)
            }

            tv_title.text = Html.fromHtml(it.Subject)
            tv_company.text = Html.fromHtml(it.danwei)
            descr.text = it.maidian
            // Any of these cases throws and clears tv_time: a null time, a string shorter than
            // eight characters, or non-digits between prefix and suffix. A 21-character string
            // gives substring(6, 19), which is 13 digits.
            try {
                // the millisecond timestamp sits between a 6-char prefix and a 2-char suffix
                val date = Date(it.time!!.substring(6, it.time!!.length - 2).toLong())
                tv_time.text = TimeUtils.twoDateDistance(date)
            } catch (e: Exception) {
                tv_time.setText("")
            }
            if (it.isRedpacket){
                iv_red_bg.visibility=View.VISIBLE
                iv_icon_red.visibility=View.VISIBLE
            }else{
                iv_red_bg.visibility=View.GONE
                iv_icon_red.visibility=View.GONE
            }

        }
    }
}
