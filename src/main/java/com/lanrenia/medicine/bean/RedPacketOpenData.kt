package com.lanrenia.medicine.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Serializing this needs GetNoteList's element type RedPacketNote to be Serializable too.
 */
data class RedPacketOpenData(
    var HeadImg: String = "",
    var RealName: String = "",
    var RedPacket: String = "",
    var TotalCount: Int = 0,
    var SurplusCount: Int = 0,
    var IsUnableOpen: Boolean = false,
    var GetNoteList: ArrayList<RedPacketNote>? = null
) : Serializable
