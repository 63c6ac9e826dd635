/*
 * A success consumer that ignores the returned string and does nothing.
 */
package com.lanrenia.medicine.activity

import io.reactivex.functions.Consumer

object RemindAddChatSuccessConsumer : Consumer<String> {
    override fun accept(t: String?) {

    }

}
