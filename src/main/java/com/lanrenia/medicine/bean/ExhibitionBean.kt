package com.lanrenia.medicine.bean

/**
 * Every property has a default, so a no-argument constructor exists. equals and hashCode use all
 * 21 vars, so changing one changes the hash.
 */
data class ExhibitionBean(
    var DaiLiNum :Int = 0,
    var ExpoName : String? = null,
    var PcUsername : String? = null,
    var Subject : String? = null,
    var image : String? = null,
    var flag : Int? = 0,
    var Isdel : Int? = 0,
    var Shenhe : Int? = 0,
    var Activation : Int? = 0,
    var isopencontact : Int? = 0,
    var danwei : String? = null,
    var time : String? = null,
    var fbtime : String? = null,
    var maidian : String? = null,
    var mode : String? = null,
    var x_gg : String? = null,
    var newhit : String? = null,
    var Id : String? = null,
    var ProId : String? = null,
    var ExpoId : String? = null,
    var AddTime : String? = null
)
