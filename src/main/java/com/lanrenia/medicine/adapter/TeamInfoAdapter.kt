/*
 * Binds each TeamGroupBean's name and description to the title and description TextViews of an
 * item_team_group row, with no click handling and no state of its own.
 */
package com.lanrenia.medicine.adapter

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.TeamGroupBean

class TeamInfoAdapter :
    BaseQuickAdapter<TeamGroupBean, BaseViewHolder>(R.layout.item_team_group){

    override fun convert(holder: BaseViewHolder, bean: TeamGroupBean) {
        val tvTitle = holder.getView<TextView>(R.id.tv_title)
        val tvDesc = holder.getView<TextView>(R.id.tv_desc)
        tvTitle.text = bean.name
        tvDesc.text = bean.desc
    }
}
