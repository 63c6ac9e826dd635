/*
 * Shows one title per row and hides the title view when the bean has no title.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MedicalDataBean

class MedicalDataAdapter : BaseQuickAdapter<MedicalDataBean,BaseViewHolder>(R.layout.item_medical_data) {
    override fun convert(holder: BaseViewHolder, bean: MedicalDataBean) {
        val tvTitle: TextView = holder.getView(com.lanrenia.common.R.id.tv_title)
        // An empty Title uses GONE, so the view takes no space. Both branches set visibility
        // because a recycled holder keeps the previous row's state.
        if (bean.Title.isEmpty()){
            tvTitle.visibility = View.GONE
        }else{
            tvTitle.visibility = View.VISIBLE
        }
        tvTitle.text = bean.Title
    }
}
