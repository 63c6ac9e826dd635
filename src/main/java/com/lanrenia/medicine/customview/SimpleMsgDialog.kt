/*
 * Shows a non-cancelable, full-window message dialog with caller-supplied text and button label.
 * The button runs the optional callback and then dismisses. A cancel view, switched on only on
 * request, just dismisses.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R

class SimpleMsgDialog(private var mContext: Context) : AlertDialog(mContext) {

    /**
     * isShowCancel defaults to false, so callers that pass only content, label and listener get a
     * single-button dialog.
     */
    fun showDialog(content: String, buttonStr: String, isShowCancel: Boolean = false, listener: (() -> Unit)?) {
        val view = View.inflate(mContext, R.layout.dialog_simple_msg, null)
        setView(view)
        setCancelable(false)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        show()
        val tvContent = view.findViewById<TextView>(R.id.tv_content)
        val tvButton = view.findViewById<TextView>(R.id.tv_button)
        val tvCancel = view.findViewById<TextView>(R.id.tv_cancel)

        tvContent.text = content
        tvButton.text = buttonStr
        tvButton.setOnClickListener {
            listener?.invoke()
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        // Only switches the cancel view on. When the flag is false, the view keeps whatever
        // visibility the inflated layout gives it.
        if (isShowCancel)
            tvCancel.visibility = View.VISIBLE

    }

}
