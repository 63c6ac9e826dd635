/*
 * Binds visit records to a list by giving each item to VisitRecordHolder, which does all the field
 * binding; holders come from inflating item_visit_record with no parent.
 */
package com.lanrenia.medicine.activity

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.VisitBean

class VisitRecordAdapter : BaseQuickAdapter<VisitBean.JsonData, VisitRecordHolder>(R.layout.item_visit_record) {

    override fun convert(helper: VisitRecordHolder?, item: VisitBean.JsonData?) {
        helper?.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): VisitRecordHolder {
        return VisitRecordHolder(View.inflate(mContext, R.layout.item_visit_record, null))
    }
}
