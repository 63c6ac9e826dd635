/*
 * Fills an exhibition product row with an image, applicant count, name, a rank badge, a VIP
 * marker, activity, view count and selling-point text. The adapter creates the holder and passes
 * data through setData. refreshView registers the share icon for click handling and then binds the
 * fields only when data is non-null.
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
import kotlinx.android.synthetic.main.item_exhibition_pro.*

@ContainerOptions(cache = CacheImplementation.SPARSE_ARRAY)
class ExhibitionProHolder(view: View, override val containerView: View? = view) :
    BaseHolder<ExhibitionBean>(view), LayoutContainer {

    override fun refreshView(data: ExhibitionBean?) {
        super.refreshView(data)

        // This runs on every bind, before the null check, so the share icon is registered even
        // when data is null.
        addOnClickListener(R.id.iv_share)

        // These params are needed because the adapter inflates the view with a null parent.
        itemView.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)


        data?.run {
            val options = RequestOptions.centerCropTransform()
            Glide.with(mContext)
                .load(data.image)
                .apply(options)
                .into(iv_pic)

            // Only the count sits inside the red font tag. For example, daiLiNum 12 shows "12人" in
            // red, followed by plain text.
            tv_apply_num.text = Html.fromHtml("<font color='#D52E2E'>${data.daiLiNum}人</font>申请代理")
            // subject is parsed as HTML, so any tags in it are rendered rather than shown raw.
            tv_name.text = Html.fromHtml(data.subject)
            // rank badge for layout positions 1 to 3
            if (layoutPosition == 1) {
                iv_rank.visibility = View.VISIBLE
                iv_rank.setImageResource(R.drawable.v1)
            } else if (layoutPosition == 2) {
                iv_rank.visibility = View.VISIBLE
                iv_rank.setImageResource(R.drawable.v2)
            } else if (layoutPosition == 3) {
                iv_rank.visibility = View.VISIBLE
                iv_rank.setImageResource(R.drawable.v3)
            } else {
                // Position 0 and positions above 3 get no badge. INVISIBLE keeps the badge's space
                // and clears a badge left on a recycled view.
                iv_rank.visibility = View.INVISIBLE
            }

            // Only flag 1 shows the VIP icon; any other value hides it.
            if (data.flag == 1) {
                iv_vip.visibility = View.VISIBLE
            } else {
                iv_vip.visibility = View.INVISIBLE
            }

            // The activation value and its label appear on two lines.
            tv_active.text = "${data.activation}\n活跃度"
            tv_views_num.text = "${data.newhit}浏览"
            tv_detail.text = data.maidian

        }
    }

}
