package com.lanrenia.medicine.activity

import io.reactivex.functions.Consumer

object TopBannerErrorConsumer : Consumer<Throwable> {
    /**
     * Errors from this request are ignored; the banner stays empty.
     */
    override fun accept(t: Throwable?) {
    }

}
