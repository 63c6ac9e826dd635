/*
 * Shows each category with a checkbox that mirrors its selected flag. When the user taps a box,
 * the bean's flag is updated and the registered callback gets the row position, new state and
 * bean.
 */
package com.lanrenia.medicine.adapter

import android.widget.CompoundButton
import android.widget.CheckBox
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ClassifyBean

class ClassifyRightCheckedAdapter: BaseQuickAdapter<ClassifyBean, BaseViewHolder>(R.layout.multiselect_listview_item) {

    /**
     * Read when a box changes rather than when a row binds, so it can be set or replaced after
     * rows are shown. While null, a tap only updates the bean.
     */
    private var listener: ((position: Int, checked: Boolean, bean: ClassifyBean) -> Unit)? = null

    override fun convert(helper: BaseViewHolder?, item: ClassifyBean) {
        val mTvName = helper!!.getView<TextView>(R.id.tv_device_name)
        mTvName.text = item.className

        val checkbox = helper.getView<CheckBox>(R.id.checkBox1)
        // This runs before the new listener is attached, so the listener from this row's earlier
        // binding can fire here.
        checkbox.isChecked = item.selected
        checkbox!!.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
                // isPressed is true only for a change made by touch. Programmatic isChecked
                // changes during binding are therefore ignored and never reach the old item or the
                // callback.
                if (buttonView.isPressed) {
                    item.selected = isChecked
                    listener?.invoke(helper.layoutPosition, isChecked, item)
                }
            }
        })
    }

    fun setCheckedChangListener(listener: ((position: Int, checked: Boolean, bean: ClassifyBean) -> Unit)?) {
        this.listener = listener
    }
}
