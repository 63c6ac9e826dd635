/*
 * Carries red packet details, total and surplus counts, an unable-open flag and notes.
 */
package com.lanrenia.medicine.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Java serialization also writes each RedPacketNote in getNoteList, which works because
 * RedPacketNote is Serializable.
 */
data class RedPacketOpenData(
    var headImg: String = "",
    var realName: String = "",
    var redPacket: String = "",
    var totalCount: Int = 0,
    var surplusCount: Int = 0,
    var IsUnableOpen: Boolean = false,
    var getNoteList: ArrayList<RedPacketNote>? = null
) : Serializable
