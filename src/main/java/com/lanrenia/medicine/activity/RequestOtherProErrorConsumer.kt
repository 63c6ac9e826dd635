/*
 * Shows the failure's message as a toast through the application context. It passes null when the
 * throwable or its message is null.
 */
package com.lanrenia.medicine.activity

import com.lanrenia.common.GlobalApplication
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

object RequestOtherProErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        ToastUtils.showToast(GlobalApplication.getContext(), t?.message, false)
    }
}
