/*
 * Binds each ProductType to a tag-style TextView: a checked item gets a green background with
 * white text, and any other item gets a gray background with dark text.
 */
package com.lanrenia.medicine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ProductType

/**
 * @Description: 产品分类
 */
class ProductTypeAdapter :
    BaseQuickAdapter<ProductType, BaseViewHolder>(R.layout.item_product_type){
    override fun convert(holder: BaseViewHolder, bean: ProductType) {
        val tvType = holder.getView<TextView>(R.id.tv_type)
        // Both branches set the background and the text colour because rows are recycled, so a row
        // left in one state would keep stale highlighting for the next item.
        if (bean.isChecked){
            tvType.setBackgroundResource(R.drawable.shape_green_trans4)
            tvType.setTextColor(UIUtils.getColor(R.color.color_ffffff))
        }else{
            tvType.setBackgroundResource(R.drawable.shape_gray_trans4)
            tvType.setTextColor(UIUtils.getColor(R.color.color_333333))
        }
        tvType.text = bean.typename
    }

}
