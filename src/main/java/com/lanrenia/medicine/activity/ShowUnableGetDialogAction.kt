/*
 * A no-argument function object whose invocation does nothing and returns Unit.
 */
package com.lanrenia.medicine.activity

object ShowUnableGetDialogAction : ()->Unit{
    override fun invoke() {

    }
}
