/*
 * Groups head image, real name and red packet text with a show-open flag.
 */
package com.lanrenia.medicine.bean

data class RedPackageHead(
    var headImg: String = "",
    var realName: String = "",
    var RedPacket: String = "",
    var IsShowOpen: Boolean = false
)
