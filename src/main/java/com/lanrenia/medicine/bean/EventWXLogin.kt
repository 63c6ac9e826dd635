/*
 * Wraps one mutable code string, which has no default value.
 */
package com.lanrenia.medicine.bean

data class EventWXLogin(var code:String)
