/*
 * Holds one special banner's id, name and image; all strings default to empty.
 */
package com.lanrenia.medicine.bean

data class HomeSpecialBannerBean(
    var Id: String? = "",
    var SpecialName: String? = "",
    var SpecialImg: String? = ""
)
