/*
 * Shows one field per row: the FieldTitle followed by a full-width colon in one view, and the
 * FieldValue in the other.
 */
package com.lanrenia.medicine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MedicalSecondChildBean

class MedicalChildAdapter : BaseQuickAdapter<MedicalSecondChildBean,BaseViewHolder>(R.layout.item_medical_child_data) {
    override fun convert(holder: BaseViewHolder, bean: MedicalSecondChildBean) {
        val tvTitle: TextView = holder.getView(com.lanrenia.common.R.id.tv_title)
        tvTitle.text = "${bean.FieldTitle}："

        val tvDesc: TextView = holder.getView(com.lanrenia.common.R.id.tv_desc)
        tvDesc.text = bean.FieldValue
    }
}
