/*
 * Shows a full-screen picker dialog over a list of strings and reports the chosen entry through
 * DialogSelectListener on confirm. mSelect holds the current choice: it is seeded from
 * selectIndex, then updated on every picker change.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.common.view.datepicker.DatePickerView
import com.lanrenia.medicine.R

class ExhibitionDataPickDialog (context: Context) : AlertDialog(context) {

    private val mContext: Context = context
    /**
     * Current choice; only meaningful after showDialog has seeded it.
     */
    private var mSelect = ""

    /**
     * selectIndex must be a valid index into data, or reading data[selectIndex] throws; an empty
     * list therefore always fails.
     */
    fun showDialog(data : List<String>,name:String,selectIndex : Int,listener: DialogSelectListener) {
        val view = View.inflate(mContext, R.layout.dialog_exhibition_date_pick, null)
        setView(view)
        setCancelable(true)
        val window = this.window
        if (null != window) {
            // The transparent background plus the full-size layout let the inflated view alone
            // decide what is drawn.
            window!!.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        }
        if (null != window) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        show()

        val datePickerView = view.findViewById<DatePickerView>(R.id.date_pick)
        datePickerView.setDataList(data)
        datePickerView.setSelected(selectIndex)
        // Seeding here means confirming without scrolling returns the initial entry, e.g. index 2
        // of ["A","B","C"] gives "C".
        mSelect = data[selectIndex]
        datePickerView.setOnSelectListener { view, text -> mSelect = text }

        val tv_title = view.findViewById<TextView>(R.id.tv_title)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tv_comfirm = view.findViewById<TextView>(R.id.tv_comfirm)
        tv_title.text = name

        tv_cancel.setOnClickListener {
            dismiss()
        }

        tv_comfirm.setOnClickListener {
            // Reports the value before closing, so the listener sees the latest picker selection.
            listener.onSelectName(mSelect)
            dismiss()
        }
    }
}
