/*
 * Binds medical news items through MedicalInfoHolder, which does all of the view work in setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MedicalInfoBean

/**
 * 医学资讯
 */
class MedicalInfoAdapter : BaseQuickAdapter<MedicalInfoBean, MedicalInfoHolder>(R.layout.medicinenews_listview_item) {

    override fun convert(helper: MedicalInfoHolder?, item: MedicalInfoBean?) {
        helper?.setData(item)
    }


    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MedicalInfoHolder {
        // Inflating with a null parent drops the root layout params from the XML;
        // MedicalInfoHolder sets its own in refreshView.
        return MedicalInfoHolder(View.inflate(mContext, R.layout.medicinenews_listview_item, null))
    }
}
