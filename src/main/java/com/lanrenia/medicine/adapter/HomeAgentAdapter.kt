/*
 * Adapter for home agent rows that builds its own HomeAgentHolder and passes each item to it
 * through setData.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.HomeAgentBean

class HomeAgentAdapter : BaseQuickAdapter<HomeAgentBean, HomeAgentHolder>(R.layout.item_home_agent) {

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): HomeAgentHolder {
        // The view is inflated without a parent, so HomeAgentHolder supplies match-parent width in
        // refreshView.
        val view = View.inflate(mContext, R.layout.item_home_agent, null)
        return HomeAgentHolder(view)
    }

    override fun convert(helper: HomeAgentHolder?, item: HomeAgentBean?) {
        helper?.setData(item)
    }
}
