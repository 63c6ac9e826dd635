package com.lanrenia.medicine.activity

import io.reactivex.functions.Consumer

object FollowStatusErrorConsumer : Consumer<Throwable> {
    /**
     * Errors from this request are ignored; the button keeps its label.
     */
    override fun accept(t: Throwable?) {
    }

}
