package com.lanrenia.medicine.bean

/**
 * Every field defaults to null; flag "1" marks a VIP company, PcUsername opens its shop.
 */
open class CompanyInfoBean(
    var company: String? = null,
    var comp_logo: String? = null,
    var flag: String? = null,
    var zhuyao: String? = null,//主营
    var PcUsername: String? = null
)
