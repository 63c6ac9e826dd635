/*
 * An error consumer that drops the throwable without any visible feedback.
 */
package com.lanrenia.medicine.activity

import io.reactivex.functions.Consumer

object RemindAddTelErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {

    }

}
