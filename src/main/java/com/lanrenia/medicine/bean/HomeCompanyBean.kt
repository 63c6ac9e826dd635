/*
 * Pairs a company image and link text with a nested HomeInformationBean detail record.
 */
package com.lanrenia.medicine.bean

data class HomeCompanyBean(
    var ImageUrl: String? = "",//头像
    var LinkText: String? = "",//公司名称
    var Information: HomeInformationBean? = null,//公司详情

)
