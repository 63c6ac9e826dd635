/*
 * Holds a nullable id and Keyword string, both defaulting to null.
 */
package com.lanrenia.medicine.bean

data class SearchHotBean(
    var id: String? = null,
    var Keyword: String? = null
)
