package com.lanrenia.medicine.bean

/**
 * Jifen is text here, not Int as in IntegralBean; text fields default to null.
 */
data class IntegralDetailBean(
    var Id: String? = null,
    var UserId: String? = null,
    var Shuoming: String? = null,
    var Jifen: String? = null,
    var JifenLeixin: String? = null,
    var CreateTime: String? = null,
    var CompletTime: String? = null,
    var IsComplet: Boolean = false,
    var LianxuDays: String? = null,
    var Remark: String? = null
)
