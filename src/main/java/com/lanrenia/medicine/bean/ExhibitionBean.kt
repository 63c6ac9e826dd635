/*
 * Holds one record of counts, integer flags and text fields as a mutable data class, with every
 * parameter defaulted so it can be built empty.
 */
package com.lanrenia.medicine.bean

/**
 * Only daiLiNum is non-nullable; unset Int? flags read as 0 and unset strings as null.
 */
data class ExhibitionBean(
    var daiLiNum :Int = 0,
    var expoName : String? = null,
    var pcUsername : String? = null,
    var subject : String? = null,
    var image : String? = null,
    var flag : Int? = 0,
    var Isdel : Int? = 0,
    var Shenhe : Int? = 0,
    var activation : Int? = 0,
    var isopencontact : Int? = 0,
    var danwei : String? = null,
    var time : String? = null,
    var fbtime : String? = null,
    var maidian : String? = null,
    var mode : String? = null,
    var x_gg : String? = null,
    var newhit : String? = null,
    var Id : String? = null,
    var proId : String? = null,
    var expoId : String? = null,
    var AddTime : String? = null
)
