package com.lanrenia.medicine.bean

import java.io.Serializable

/**
 * Serializable so notes can travel inside RedPacketOpenData's serialized note list.
 */
data class RedPacketNote(
    var RealName: String = "",
    var CreateTime: String = "",
    var HeadImg: String = "",
    var Money: String = ""
) : Serializable
