/*
 * Lists the exhibitions the user has attended. Binding is left to MyExhibitionHolder through
 * setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ExhibitionBean

/**
 * 参加过的展会
 */
class MyExhibitionAdapter : BaseQuickAdapter<ExhibitionBean, MyExhibitionHolder>(R.layout.item_my_exhibition){
    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): MyExhibitionHolder {
        // The row is inflated with a null parent, so layout params from the XML root are not
        // applied here.
        return MyExhibitionHolder(View.inflate(mContext, R.layout.item_my_exhibition, null))
    }

    override fun convert(helper: MyExhibitionHolder?, item: ExhibitionBean?) {
        helper?.setData(item)
    }
}
