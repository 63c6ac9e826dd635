/*
 * Serializable record of one note's name, time, image and money, all defaulting empty.
 */
package com.lanrenia.medicine.bean

import java.io.Serializable

data class RedPacketNote(
    var realName: String = "",
    var createTime: String = "",
    var headImg: String = "",
    var money: String = ""
) : Serializable
