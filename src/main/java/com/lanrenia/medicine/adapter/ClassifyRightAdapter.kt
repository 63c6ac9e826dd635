/*
 * Renders each ClassifyBean as a white row showing its class name, in the same layout the
 * left-hand category list uses.
 */
package com.lanrenia.medicine.adapter

import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ClassifyBean

class ClassifyRightAdapter: BaseQuickAdapter<ClassifyBean, BaseViewHolder>(R.layout.adapter_sortproduct) {
    override fun convert(helper: BaseViewHolder, item: ClassifyBean) {
        val mTv = helper.getView<TextView>(R.id.mTvSortproductAdapter)
        helper.getView<LinearLayout>(R.id.content).setBackgroundResource(R.color.color_ffffff)
        mTv.text = item.className
        // The highlight comes only from the bean's selected flag. Both branches set a colour so a
        // recycled row does not carry over an old highlight.
        if (item.selected){
            mTv.setTextColor(UIUtils.getColor(R.color.main_color))
        }else{
            mTv.setTextColor(UIUtils.getColor(R.color.color_333333))
        }
    }
}
