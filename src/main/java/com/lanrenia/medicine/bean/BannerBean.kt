package com.lanrenia.medicine.bean

/**
 * Type 0-5 picks the target; Information holds its URL (0, 3) or a map of fields (1, 2).
 */
data class BannerBean(
    var ImageUrl: String? = null,
    var LinkText: String? = null,
    var Type: Int = 0,
    var Information: Any? = null,
    var LinkUrl: String = ""
)
