/*
 * Holds an access token, two user identifiers and profile fields such as name, sex, location and
 * avatar, all non-null strings that default to empty.
 */
package com.lanrenia.medicine.bean

data class WXResponseBean(
        var access_token :String ="",
        var openid: String = "",
        var unionid: String = "",
        var nickname: String = "",
        var sex: String = "",
        var language: String = "",
        var city: String = "",
        var province: String = "",
        var country: String = "",
        var headimgurl: String = ""
)
