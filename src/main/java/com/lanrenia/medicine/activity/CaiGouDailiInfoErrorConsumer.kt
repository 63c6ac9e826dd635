/*
 * An error consumer that ignores the throwable and leaves the screen unchanged.
 */
package com.lanrenia.medicine.activity

import io.reactivex.functions.Consumer

object CaiGouDailiInfoErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
