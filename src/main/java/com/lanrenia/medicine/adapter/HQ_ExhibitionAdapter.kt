/*
 * Binds exhibition groups. Each row shows a name and participant count above a horizontal
 * RecyclerView of that group's products. A fresh ItmeExhibitionAdapter feeds the inner list on
 * each bind. One shared decoration spaces the inner items, and touches on the inner list are
 * forwarded to the row view.
 */
package com.lanrenia.medicine.adapter

import android.annotation.SuppressLint
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HQExhibitionBean

class HQ_ExhibitionAdapter : BaseQuickAdapter<HQExhibitionBean, BaseViewHolder>(R.layout.item_hq_exhibition) {

    override fun convert(holder: BaseViewHolder, bean: HQExhibitionBean) {

        val tv_expo_name = holder.getView<TextView>(R.id.tv_name)
        val tv_num = holder.getView<TextView>(R.id.tv_num)
        // The recycler id comes from the uikit module's R class, not this module's.
        val recycleView = holder.getView<RecyclerView>(com.lanrenia.medicine.uikit.R.id.recycler_view)

        tv_expo_name.text = bean.expoName
        tv_num.text = "${bean.allActivation}参与"

        recycleView.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)

        // A new inner adapter is built on every bind, so a recycled row never keeps another
        // group's products.
        val exhibitionAdapter = ItmeExhibitionAdapter()

        recycleView.adapter = exhibitionAdapter

        // Without this removal, each rebind of a recycled row would stack another copy of the
        // decoration and widen the gaps.
        recycleView.removeItemDecoration(itemDecoration)
//去掉两次添加
        recycleView.addItemDecoration(itemDecoration)

        exhibitionAdapter.setNewData(bean.prolist)

        recycleView.setOnTouchListener(object : View.OnTouchListener{
            @SuppressLint("ClickableViewAccessibility")
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // The row's result is returned as this listener's result. When the row consumes
                // the event, the inner list's own touch handling is skipped.
                return holder.itemView.onTouchEvent(event)
            }

        })

    }

    /**
     * The decoration holds no state, so one instance serves every inner list.
     */
    val itemDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
            super.getItemOffsets(outRect, itemPosition, parent)

            // The first item gets dip2px(8) on both sides and each later item only on its right.
            // This gives equal gaps between items and the same margin at both ends.
            when (itemPosition) {
                0 -> {
                    outRect?.left = UIUtils.dip2px(8)
                    outRect?.right = UIUtils.dip2px(8)
                }
                else -> {
                    outRect?.right = UIUtils.dip2px(8)
                }
            }
        }
    }

}
