/*
 * Every property is a nullable String defaulting to empty, so null appears only when set.
 */
package com.lanrenia.medicine.bean

data class MoreExhibitionBean(
    var id: String? = "",
    var mingchen: String? = "",
    var startime: String? = "",
    var endtime: String? = "",
    var province: String? = "",
    var city: String? = "",
    var indexpic: String? = ""
)
