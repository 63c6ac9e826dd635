/*
 * Holds four string fields, each defaulting to empty, and implements Serializable.
 */
package com.lanrenia.medicine.bean

import java.io.Serializable

data class MsgPro(
        var Subject: String = "",
    var maidian: String = "",
    var image: String = "",
    var id: String = ""
): Serializable
