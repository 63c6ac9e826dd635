/*
 * Holds one team group's name and description, an integer type and a boolean flag, all with
 * defaults.
 */
package com.lanrenia.medicine.bean

data class TeamGroupBean(
    var name: String = "",
    var desc: String = "",

    var type: Int = 0,

    var jion: Boolean = false
)
