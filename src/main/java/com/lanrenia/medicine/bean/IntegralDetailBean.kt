/*
 * Holds one points-detail record, and every field has a default, so an empty instance can be
 * built.
 */
package com.lanrenia.medicine.bean

/**
 * Every field except IsComplet is nullable, so readers must null-check them.
 */
data class IntegralDetailBean(
    var Id: String? = null,
    var UserId: String? = null,
    var shuoming: String? = null,
    var jifen: String? = null,
    var JifenLeixin: String? = null,
    var createTime: String? = null,
    var completTime: String? = null,
    var IsComplet: Boolean = false,
    var LianxuDays: String? = null,
    var remark: String? = null
)
