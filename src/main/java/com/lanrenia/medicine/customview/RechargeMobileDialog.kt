/*
 * Shows a full-window phone-number input dialog and hands the trimmed, non-blank number to the
 * caller's callback before closing. Cancel and back press both dismiss without calling back.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView

import com.lanrenia.common.utils.ToastUtils
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R

class RechargeMobileDialog(private var mContext: Context) : AlertDialog(mContext) {

    /**
     * Inflates a new layout on every call, so each call rebuilds the views and their listeners.
     * The callback runs at most once per confirm tap.
     */
    fun showDialog(listener: (String) -> Unit) {
        val view = View.inflate(mContext, R.layout.dialog_recharge_phone, null)
        setView(view)
        setCancelable(true)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        show()
        val etPhone = view.findViewById<EditText>(R.id.et_phone)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)
        val tvComfirm = view.findViewById<TextView>(R.id.tv_comfirm)
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvComfirm.setOnClickListener {
            // Input is trimmed first, so "  138 " reaches the listener as "138", and input made
            // only of whitespace counts as blank.
            val text = etPhone.text.toString().trim()
            if (text.isBlank()) {
                ToastUtils.showToast("请输入手机号码")
                // Blank input shows a toast and leaves the dialog open for another try.
                return@setOnClickListener
            }
            listener.invoke(text)
            dismiss()
        }
    }
}
