/*
 * Binds each RedPacketNote to an item_red_packet row. It loads the head image center-cropped with
 * Glide, shows the name and the amount with a 元 suffix, and turns the wrapped creation time into a
 * readable date-time string.
 */
package com.lanrenia.medicine.activity

import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.RedPacketNote

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RedPacketAdapter : BaseQuickAdapter<RedPacketNote, BaseViewHolder>(R.layout.item_red_packet) {

    /**
     * One formatter is shared by every row this adapter binds; it uses the device's default time
     * zone, while Locale.CHINA only sets the locale for formatting.
     */
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA)

    override fun convert(holder: BaseViewHolder, bean: RedPacketNote) {

        val iv_head = holder.getView<ImageView>(R.id.iv_head)

        val tv_name = holder.getView<TextView>(R.id.tv_name)

        val tv_time = holder.getView<TextView>(R.id.tv_time)

        val tv_price = holder.getView<TextView>(R.id.tv_price)

        val options = RequestOptions.centerCropTransform()

        Glide.with(mContext).load(bean.headImg).apply(options).into(iv_head)

        tv_name.text = bean.realName

        tv_price.text = bean.money + "元"

        // createTime wraps the epoch millis, e.g. "/Date(1234567890000)/"
        val millis = bean.createTime.substring(6, bean.createTime.length - 2).toLong()

        // substring(6, length - 2) drops the six-character "/Date(" prefix and the two-character
        // ")/" suffix, leaving 1234567890000; a shorter or non-numeric createTime throws before
        // this line.
        tv_time.text = sdf.format(Date(millis))
    }
}
