/*
 * Holds one exhibition's details as mutable, nullable string fields, with the equality, hashing
 * and copy that a data class provides.
 */
package com.lanrenia.medicine.bean

/**
 * Every field defaults to an empty string, so an instance built without arguments has no nulls;
 * company_list and artcle_list are plain strings, not lists.
 */
data class ExhibitionDetailBean(
    var id: String? = "",
    var mingchen: String? = "",
    var startime: String? = "",
    var endtime: String? = "",
    var province: String? = "",
    var city: String? = "",
    var indexpic: String? = "",
    var zgname: String? = "",
    var dizhi: String? = "",
    var zhuban: String? = "",
    var chengban: String? = "",
    var xieban: String? = "",
    var lianxi: String? = "",
    var lianxiren: String? = "",
    var email: String? = "",
    var dianhua: String? = "",
    var chuanzhen: String? = "",
    var zhanhui: String? = "",
    var IsFans: String? = "",
    var company_list: String? = "",
    var artcle_list: String? = ""
)
