/*
 * Fills an agent row with a circular avatar or a default image, the name, the agent type and a
 * last-online label. The label comes from LastRequestTime: the digits are cut out of the string,
 * turned into a Date and passed to TimeUtils.twoDateDistance. Any failure leaves the label empty.
 */
package com.lanrenia.medicine.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HomeAgentBean
import com.lanrenia.medicine.utils.TimeUtils
import java.util.Date
import kotlinx.android.extensions.CacheImplementation
import kotlinx.android.extensions.ContainerOptions
import kotlinx.android.extensions.LayoutContainer
import kotlinx.android.synthetic.main.item_home_agent.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class HomeAgentHolder(view: View, override val containerView: View? = view) :
    BaseHolder<HomeAgentBean>(view), LayoutContainer {

    override fun refreshView(data: HomeAgentBean?) {
        super.refreshView(data)

        // These params are required because the adapter inflates this view with a null parent.
        itemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        data?.run {
            // A null or empty avatar skips Glide and shows the local default, and a failed load
            // shows the same image.
            if (TextUtils.isEmpty(data.HeadImg)){
                iv_pic.setImageResource(R.mipmap.new_pub_proxy)
            }else{
                val options = RequestOptions.circleCropTransform()
                        .error(R.mipmap.new_pub_proxy)
                Glide.with(mContext)
                        .load(data.HeadImg)
                        .apply(options)
                        .into(iv_pic)
            }

            tv_name.text = data.RealName
            tv_company.text = data.daili_type

            try {
                // extracts the millisecond value from the wrapped timestamp string
                val millis = data.LastRequestTime!!.substring(6, data.LastRequestTime!!.length - 2).toLong()

                val date = Date(millis)

                tv_time.text="${TimeUtils.twoDateDistance(date)}在线"
            } catch (e: Exception) {
                // Clearing the text also stops a recycled row from showing the previous agent's
                // time.
                tv_time.text = ""
            }

        }
    }

}
