/*
 * Opens the photo browser when a banner image is tapped. It wraps the tapped position and the
 * product's head image list in a WebImgBean and passes it under the "data" extra.
 */
package com.lanrenia.medicine.activity

import android.content.Intent

import com.youth.banner.listener.OnBannerListener
import com.lanrenia.medicine.bean.ProductInfoBean
import com.lanrenia.medicine.bean.WebImgBean

import java.io.Serializable

internal class BannerClickListener(private val info: ProductInfoBean, private val activity: ProductDetailNewActivity) : OnBannerListener {

    override fun OnBannerClick(position: Int) {
        val bean = WebImgBean()
        // The index travels as a string, so position 2 becomes "2".
        bean.index = position.toString()
        // If the product has no head, the list is null.
        bean.list = info.head?.image
        val mIntent = Intent(activity.mContext, PhotoBrowserActivity::class.java)
        mIntent.putExtra("data", bean as Serializable)
        activity.startActivity(mIntent)
    }
}
