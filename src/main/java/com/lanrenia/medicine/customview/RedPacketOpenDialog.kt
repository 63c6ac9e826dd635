/*
 * Shows a non-cancelable, full-window dialog with a sender's name and cropped avatar taken from a
 * RedPackageHead. Tapping the background image runs the optional callback and then closes the
 * dialog. The close icon only closes it.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.RedPackageHead

class RedPacketOpenDialog(private var mContext: Context) : AlertDialog(mContext) {

    fun showDialog(bean: RedPackageHead, listener: (() -> Unit)?) {
        val view = View.inflate(mContext, R.layout.dialog_redpacket_open, null)
        setView(view)
        // Back press and outside taps are ignored, so the two image views are the only ways to
        // close the dialog.
        setCancelable(false)
        val window = window
        window?.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        show()
        val ivBg = view.findViewById<ImageView>(R.id.iv_bg)
        val ivHead = view.findViewById<ImageView>(R.id.iv_head)
        val ivClose = view.findViewById<ImageView>(R.id.iv_close)
        val tvName = view.findViewById<TextView>(R.id.tv_name)

        ivBg.setOnClickListener {
            // A null listener is skipped, and the dialog still dismisses.
            listener?.invoke()
            dismiss()
        }
        ivClose.setOnClickListener {
            dismiss()
        }
        tvName.text = bean.realName
        // The avatar is center-cropped into the head view, and Glide loads it asynchronously after
        // show().
        val options = RequestOptions.centerCropTransform()
        Glide.with(context)
                .load(bean.headImg)
                .apply(options)
                .into(ivHead)

    }
}
