/*
 * Shows a full-screen dialog with close and share images that back or outside taps cannot dismiss.
 * Share closes the dialog and then runs the caller's action; close only dismisses.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R

class ProductRedpacketDialog (context: Context) : AlertDialog(context) {

    private var mContext: Context = context

    fun showDialog(listener: (() -> Unit)?) {
        val view = View.inflate(mContext, R.layout.dialog_product_redpacket, null)
        setView(view)
        // Not cancelable, so only iv_colse or iv_share can close this dialog.
        setCancelable(false)
        val window = this.window
        if (null != window) {
            window!!.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        }
        if (null != window) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        show()

        val iv_colse = view.findViewById<ImageView>(R.id.iv_colse)
        val iv_share = view.findViewById<ImageView>(R.id.iv_share)

        iv_colse.setOnClickListener {
            dismiss()
        }

        iv_share.setOnClickListener {
            // Dismissing first means the listener runs after the dialog has gone. This is the
            // reverse of the order in LogOffDialog's confirm.
            dismiss()
            listener?.invoke()
        }
    }
}
