/*
 * Holds one agent's display fields; every field is nullable and defaults to null.
 */
package com.lanrenia.medicine.bean

data class HomeAgentBean(
    var  RealName: String? = null,//昵称
    var daili_type: String? = null,
    var LastRequestTime: String? = null,//最后 登录
    var HeadImg: String? = null,
    var UserId: String? = null
)
