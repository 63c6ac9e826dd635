/*
 * Holds a magazine entry's title and link, with IsShow as an Int defaulting to 0.
 */
package com.lanrenia.medicine.bean

data class HomeMagazineBean(
    var IsShow: Int = 0,
    var Title: String? = "",
    var LinkUrl: String? = ""
)
