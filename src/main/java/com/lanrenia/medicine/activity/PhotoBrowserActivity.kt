/*
 * Builds a ViewPager over the URL list in the WebImgBean extra. Each page is an ImageView made on
 * demand and loaded with Glide. The counter is set once for the start index and then on every page
 * change.
 */
package com.lanrenia.medicine.activity

import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.WebImgBean

/**
 * Pages through the pictures in "data" (a WebImgBean), starting at its index, with "n/total"
 * below. Tapping a picture closes the screen.
 */
class PhotoBrowserActivity : BaseNewActivity() {

    override fun getLayoutId(): Int = R.layout.activity_photo_browser

    override fun initView() {
        super.initView()
        // The extra is required: if it is missing, this cast throws.
        val bean = intent.getSerializableExtra("data") as WebImgBean
        // A null list becomes an empty pager with no pages.
        val images = bean.list ?: ArrayList<String>()
        val tvIndex = findViewById<TextView>(R.id.tv_index)
        val pager = findViewById<ViewPager>(R.id.view_pager)
        pager.adapter = object : PagerAdapter() {
            override fun getCount(): Int = images.size

            override fun isViewFromObject(view: View, any: Any): Boolean = view === any

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val image = ImageView(mContext)
                Glide.with(mContext).load(images[position]).into(image)
                // Every picture closes the screen on tap.
                image.setOnClickListener { finish() }
                container.addView(image)
                return image
            }

            override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
                container.removeView(any as View)
            }
        }
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tvIndex.text = "${position + 1}/${images.size}"
            }
        })
        // The index arrives as text; null or non-numeric text starts at 0. With "2" and five
        // pictures, the third picture shows and the counter reads "3/5". The counter is set
        // directly because opening on the current page reports no page change.
        val index = bean.index?.toIntOrNull() ?: 0
        pager.currentItem = index
        tvIndex.text = "${index + 1}/${images.size}"
    }
}
