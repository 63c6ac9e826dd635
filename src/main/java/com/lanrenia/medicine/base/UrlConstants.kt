/*
 * Holds process-wide static settings in a companion object. Compile-time constants cover WeChat
 * API access and preference keys, and mutable fields share values across screens. Those values
 * return to their defaults whenever the process restarts.
 */
package com.lanrenia.medicine.base

/**
 * 这里只做一些不想保存在sp里已经只是做一个临时使用的配置。
 *
 */
class UrlConstants {
    companion object {
        const val APP_WX_ID = "YOUR_WX_APP_ID"
        const val APP_WX_SECRET = "YOUR_WX_APP_SECRET"
        const val APP_WX_URL = "https://api.weixin.qq.com/"

        @JvmField
        var productID: Int = 0
        @JvmField
        var isShowDefaultMsg: Boolean = false

        @JvmField
        var productName: String = ""
        @JvmField
        var prologue: String = ""
        @JvmField
        var imgUrl: String = ""
        @JvmField
        var PcUsername: String = ""
        const val KEY_TYPE_SQ = "KEY_TYPE_SQ"
        @JvmField
        var Agent_Status: Int = 0xb
        @JvmField
        var KEY_USERID_NIMID = "KEY_USERID_NIMID"
        const val KEY_VERSION_CODE = "key_version_code"
        const val KEY_STOP_PUSH = "key_stop_push"
        const val KEY_HOME_GUIDE = "KEY_HOME_GUIDE"
    }
}
