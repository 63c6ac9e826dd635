/*
 * Supplies drawables for image tags in Html.fromHtml. getDrawable returns an empty
 * LevelListDrawable at once, and Glide fills it later when the bitmap arrives. The callback adds
 * the bitmap at level 1, sizes it to the screen width while keeping its aspect ratio, and then
 * makes the TextView lay out its text again.
 */
package com.lanrenia.medicine.adapter

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.lanrenia.common.utils.UIUtils

/**
 * 图片异步加载大小
 */
class MImageGetter(context: Context, tv_img: TextView) : Html.ImageGetter{
    private val mContext = context
    private val container = tv_img

    override fun getDrawable(source: String): Drawable {
        val levelDrawable = LevelListDrawable()
        Glide.with(mContext)
                .asBitmap()
                .load(source)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>) {
                        resource?.let {
                            val drawable: Drawable = BitmapDrawable(resource)
                            levelDrawable.addLevel(1, 1, drawable)
                            // The height keeps the bitmap's aspect ratio. For example, a 600x400
                            // bitmap on a 1080 px wide screen gets bounds 1080 by 1080 * 400 / 600
                            // = 720.
                            levelDrawable.setBounds(0, 0, UIUtils.getScreenWidth(), UIUtils.getScreenWidth() * resource.height / resource.width)
                            levelDrawable.level = 1
                            container.invalidate()
                            // Reassigning the same text makes the TextView measure and draw again
                            // with the drawable's new bounds.
                            container.text = container.text
                        }
                    }
                })

        return levelDrawable
    }
}
