package com.lanrenia.medicine.bean

/**
 * Can be built empty and filled later with setJsonData, as the WeChat login does.
 */
class UserDetialBean(var jsonData: UserJsonData? = null) {

    /**
     * The members are the keys of the server's user rows. Strings default to null, numbers to 0, flags to false; IsDaiLi 1 means the agent is set up.
     */
    data class UserJsonData(
        var Id: Int = 0,
        var PcUsername: String? = null,
        var AccountName: String? = null,
        var HeadImg: String? = null,
        var RealName: String? = null,
        var linkTel: String? = null,
        var mobile: String? = null,
        var IsOpen: Boolean = false,
        var ResPlace: String? = null,
        var Company: String? = null,
        var JieShao: String? = null,
        var NimID: String? = null,
        var Token: String? = null,
        var IsPrimary: Boolean = false,
        var IsDaiLi: Int = 0,
        var flag: Int = 0,
        var daili_sort: String? = null,
        var ShenFen: Int = 0,
        var province: String? = null,
        var city: String? = null,
        // what the asking user keeps about this one: friend or not, remark, customer type, open
        var isfriend: Int = 0,
        var remark: String? = null,
        var leixin: String? = null,
        var isopen: Int = 0
    )
}
