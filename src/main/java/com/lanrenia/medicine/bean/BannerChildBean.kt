/*
 * Holds one banner child record in which every field is a nullable String that defaults to empty;
 * SpecialBannerDetailListAdapter reads image, Subject and danwei from it.
 */
package com.lanrenia.medicine.bean

data class BannerChildBean(

    var SpecialName: String? = "",
    var PcUsername: String? = "",
    var Tags: String? = "",
    var Subject: String? = "",
    var image: String? = "",
    var flag: String? = "",
    var danwei_sc: String? = "",
    var danwei: String? = "",
    var time: String? = "",
    var fbtime: String? = "",
    var Id: String? = "",
    var SpecialId: String? = "",
    var ProId: String? = "",
    var shenhe: String? = "",
    var AddTime: String? = ""
)
