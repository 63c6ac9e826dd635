/*
 * Shows a cancelable, full-screen confirmation dialog. The caller's action runs only when confirm
 * is tapped; cancel, back or an outside tap just close it.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R

class LogOffDialog (context: Context) : AlertDialog(context) {

    private var mContext: Context = context

    /**
     * A null listener is allowed, and confirm then only closes the dialog.
     */
    fun showDialog(listener: (() -> Unit)?) {
        val view = View.inflate(mContext, R.layout.dialog_log_off, null)
        setView(view)
        setCancelable(true)
        val window = this.window
        if (null != window) {
            window!!.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        }
        if (null != window) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        show()

        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tv_comfirm = view.findViewById<TextView>(R.id.tv_comfirm)

        tv_cancel.setOnClickListener {
            dismiss()
        }

        tv_comfirm.setOnClickListener {
            // The action runs while the dialog is still showing; it closes right after.
            listener?.invoke()
            dismiss()
        }
    }
}
