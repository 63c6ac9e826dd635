/*
 * Lists HomeCompanyBean entries in Companyholder rows. Each holder is built from a parentless
 * inflation of item_home_company and receives its bean through setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HomeCompanyBean

class CompanyListAdapter : BaseQuickAdapter<HomeCompanyBean, Companyholder>(R.layout.item_home_company) {
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): Companyholder {
        val itemView = View.inflate(mContext, R.layout.item_home_company, null)
        return Companyholder(itemView)
    }

    override fun convert(helper: Companyholder, item: HomeCompanyBean) {
        helper.setData(item)
    }

}
