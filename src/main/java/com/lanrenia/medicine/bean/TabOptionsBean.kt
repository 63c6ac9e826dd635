/*
 * Holds one tab option: nullable id and name, plus an order defaulting to zero.
 */
package com.lanrenia.medicine.bean

data class TabOptionsBean(
var Id: String? = null,
var OptionName: String? = null,
var OptionOrder: Int = 0
)
