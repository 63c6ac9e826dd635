/*
 * Describes one home icon; every field is non-null and has a default value.
 */
package com.lanrenia.medicine.bean

data class HomeFunctionIcon(
    var show: Boolean = false,
    var icon: String = "",
    var param: String = "",
    var id: Int = 0,
    var title: String = "",
)
