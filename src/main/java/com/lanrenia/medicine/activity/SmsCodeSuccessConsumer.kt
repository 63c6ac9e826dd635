/*
 * On a successful code request, starts a countdown bound to the given TextView and shows a success
 * toast. The response string itself is not read.
 */
package com.lanrenia.medicine.activity

import android.widget.TextView

import com.lanrenia.common.GlobalApplication
import com.lanrenia.medicine.customview.MyCountTimer
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

class SmsCodeSuccessConsumer(private val mTvCode: TextView) : Consumer<String> {
    override fun accept(t: String?) {
        // Each success creates and starts a new timer on the same view.
        val countTimer = MyCountTimer(mTvCode)
        countTimer.start()
        ToastUtils.showToast(GlobalApplication.getContext(), "发送成功", false)
    }
}
