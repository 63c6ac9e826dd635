/*
 * Binds each ClassifyBean to a single text row showing only its class name. The holder is
 * force-unwrapped, so a null holder throws.
 */
package com.lanrenia.medicine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ClassifyBean

class CompanyClassifyAdapter: BaseQuickAdapter<ClassifyBean, BaseViewHolder>(R.layout.item_company_classify){
    override fun convert(helper: BaseViewHolder?, item: ClassifyBean) {
        val view = helper!!.getView<TextView>(R.id.tv_name)
        view.text = item.className
    }
}
