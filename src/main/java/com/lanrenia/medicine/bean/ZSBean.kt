/*
 * Mutable data holder for one record; each nullable field defaults to null and isRedpacket to
 * false.
 */
package com.lanrenia.medicine.bean

data class ZSBean(
    var id : String? = null,
    var Subject : String? = null,
    var image : String? = null,
    var time : String? = null,
    var maidian : String? = null,
    var danwei : String? = null,
    var isRedpacket : Boolean = false,
    var PcUsername : String? = null
)
