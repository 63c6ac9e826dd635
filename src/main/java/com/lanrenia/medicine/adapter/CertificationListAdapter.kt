/*
 * Binds each certificate entry to a row with its name, a status label and a delete button. Delete
 * clicks go through the adapter's child-click listener. An entry with id 0 is drawn as a
 * not-yet-uploaded slot.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.CertificationInfoBean

class CertificationListAdapter : BaseQuickAdapter<CertificationInfoBean, BaseViewHolder>(R.layout.item_certification) {
    override fun convert(helper: BaseViewHolder?, item: CertificationInfoBean) {
        val mTvName = helper!!.getView<TextView>(R.id.tv_name)
        val mTvStatus = helper.getView<TextView>(R.id.tv_status)
        val tvDelete = helper.getView<TextView>(R.id.tv_delete)
        // Registered on every bind, so the delete button always reports through the adapter's
        // child-click callback with this row's position.
        helper.addOnClickListener(R.id.tv_delete)
        mTvName.text = item.zsname
        // An id of 0 shows a grey upload prompt and hides delete. Any other id shows the review
        // state in red with delete visible.
        if (item.id == 0){
            mTvStatus.text = "上传"
            mTvStatus.setTextColor(UIUtils.getColor(R.color.color_black_ff999999))
            tvDelete.visibility = View.GONE
        }else{
            mTvStatus.setTextColor(UIUtils.getColor(R.color.color_D52E2E))
            tvDelete.visibility = View.VISIBLE

            // Only 0, 1 and 2 set a text; any other shenghe value leaves the label's text as it
            // was.
            when (item.shenghe) {
                0 -> mTvStatus.text = "审核中"
                1 -> mTvStatus.text = "已审核"
                2 -> mTvStatus.text = "不合格"
            }
        }

    }
}
