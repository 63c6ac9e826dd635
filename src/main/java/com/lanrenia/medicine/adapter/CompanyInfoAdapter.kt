/*
 * Lists CompanyInfoBean entries with CompanyInfoHolder in place of the default holder and hands
 * each bean to that holder's setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.CompanyInfoBean

class CompanyInfoAdapter : BaseQuickAdapter<CompanyInfoBean, CompanyInfoHolder>(R.layout.item_company_info) {
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): CompanyInfoHolder {
        // Inflated with no parent, so the root gets no layout params from the list.
        // CompanyInfoHolder.refreshView assigns them itself.
        val itemView = View.inflate(mContext, R.layout.item_company_info, null)
        return CompanyInfoHolder(itemView)
    }

    override fun convert(helper: CompanyInfoHolder?, item: CompanyInfoBean?) {
        helper?.apply {
            setData(item)
        }
    }

}
