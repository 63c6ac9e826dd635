/*
 * Holds one certificate record as a mutable, Serializable data class; every field has a default,
 * so it can be built without arguments.
 */
package com.lanrenia.medicine.bean

import java.io.Serializable

data class CertificationInfoBean(
    var id:Int =0,
    var isShow:Int = 0,
    var zsname:String = "",
    var zsstart:String = "",
    var zsend:String = "",
    var PcUsername:String = "",
    var fbtime:String = "",
    var zsimage:String = "",
    var isdel:String = "",
    var shengheinfo:String = "",
    var shenghe:Int = 0,
): Serializable
