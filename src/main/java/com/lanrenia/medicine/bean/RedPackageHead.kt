package com.lanrenia.medicine.bean

/**
 * The String fields default to empty and IsShowOpen to false.
 */
data class RedPackageHead(
    var HeadImg: String = "",
    var RealName: String = "",
    var RedPacket: String = "",
    var IsShowOpen: Boolean = false
)
