/*
 * Binds one visit record into a recycled list row: the red marker, the red-packet amount and
 * phone, the visitor name, the visited product, the visit time and a round avatar. refreshView
 * runs on every bind, so each field is set or hidden explicitly instead of keeping what an earlier
 * record left. Taps on the content area and the call row are registered as click targets for the
 * owning list to handle.
 */
package com.lanrenia.medicine.activity

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.VisitBean
import com.lanrenia.medicine.utils.TimeUtils

import java.util.Date

import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_visit_record.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class VisitRecordHolder(view: View, override val containerView: View? = view) : BaseHolder<VisitBean.JsonData>(view), LayoutContainer {

    override fun refreshView(data: VisitBean.JsonData?) {
        super.refreshView(data)
        //设置按钮点击
        addOnClickListener(R.id.content)
        addOnClickListener(R.id.call_lin)
        data?.apply {
            // The marker becomes INVISIBLE rather than GONE once IsLook is true, so it keeps its
            // space and the row layout does not shift.
            red.visibility = if (IsLook) ImageView.INVISIBLE else ImageView.VISIBLE

            // The icon and amount show only for red-packet records, and the phone also needs a
            // non-empty linkTel.
            if (isRedpacket) {//--显示红包
                iv_red_packet.visibility = ImageView.VISIBLE
                tv_red_price.visibility = TextView.VISIBLE
                // Holders are recycled, so an empty amount or phone clears what the last item showed.
                tv_red_price.text = ""
                if (!TextUtils.isEmpty(money)) {
                    // For example, money "5" shows 领取了红包：5元.
                    tv_red_price.text = "领取了红包：" + money + "元"
                }

                if (!TextUtils.isEmpty(linkTel)) {
                    tv_phone.visibility = TextView.VISIBLE
                    // Html.fromHtml renders the number in blue after the plain label.
                    tv_phone.text = Html.fromHtml("电话：<font color='#0888ff'>" + linkTel + "</font>")
                } else {
                    tv_phone.visibility = TextView.GONE
                }

            } else {//--不显示红包
                iv_red_packet.visibility = ImageView.GONE
                tv_phone.visibility = TextView.GONE
                tv_red_price.visibility = TextView.GONE
            }

            // A null or empty name becomes an empty string, so a recycled row never keeps an old
            // name.
            item_nickname_tv.text = if (TextUtils.isEmpty(realName)) "" else realName

            // For example, f_proname "X" gives "访问了: X", and a missing product shows nothing.
            productName.text = if (TextUtils.isEmpty(f_proname)) "" else "访问了: $f_proname"

            // Cleared first, so a missing or unparseable time leaves the text blank.
            item_time_tv.text = ""
            if (!TextUtils.isEmpty(addTime)) {
                try {
                    // Drops the first 6 and last 2 characters and parses the rest as epoch
                    // milliseconds. On any failure the exception is swallowed and the time text
                    // stays empty.
                    val time = addTime?.substring(6, addTime!!.length - 2)?.toLong()
                    // The parsed milliseconds become a Date for TimeUtils.twoDateDistance, and its
                    // string is shown as the time.
                    val lastTime = TimeUtils.twoDateDistance(Date(time!!))
                    item_time_tv.text = lastTime
                } catch (error: Exception) {

                }
            }

            // The avatar is cropped to a circle and shows the default user icon as its
            // placeholder.
            val options = RequestOptions
                    .circleCropTransform()
                    .placeholder(R.mipmap.icon_user_defult) //圆形裁剪
            Glide.with(mContext).load(headImg).apply(options).into(item_userphoto_img)

        }
    }
}
