/*
 * Holds the creator, company and logo carried by HomeCompanyBean.Information; all default to null.
 */
package com.lanrenia.medicine.bean

data class HomeInformationBean(
    var PcUsername: String? = null,//创建人
    var company: String? = null,//公司
    var comp_logo: String? = null//公司logo

)
