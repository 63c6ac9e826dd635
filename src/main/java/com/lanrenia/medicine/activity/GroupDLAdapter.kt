/*
 * Binds each GroupBean.JsonData to an adapter_group row showing the group name and a join button.
 * The button's background and label depend on the isExist and isFull flags. Taps on the button are
 * reported through the adapter's child-click callback.
 */
package com.lanrenia.medicine.activity

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.GroupBean

class GroupDLAdapter : BaseQuickAdapter<GroupBean.JsonData, BaseViewHolder>(R.layout.adapter_group)
{
    private var jion = false
    override fun convert(holder: BaseViewHolder, bean: GroupBean.JsonData)
    {
        val tvName = holder.getView<TextView>(R.id.groupAdapter_tvName)
        val tvJoin = holder.getView<TextView>(R.id.groupAdapter_tvJoin)
        holder.addOnClickListener(R.id.groupAdapter_tvJoin)
        tvName.text = bean.tName
        tvJoin.background = if(bean.isExist == 1) mContext.resources.getDrawable(R.drawable.my_btn) else mContext.resources.getDrawable(R.drawable.my_btn_blue)
        // isExist wins over isFull. With isExist = 1 and isFull = 1 the label is still "进入群聊".
        tvJoin.text =  if(bean.isExist == 1) "进入群聊" else if(bean.isFull == 1) "群已满" else "分享加入"
    }


    fun setJion(jion : Boolean)
    {
        this.jion = jion
    }
}
