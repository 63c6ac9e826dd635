package com.lanrenia.medicine.bean

/**
 * One page of agent requests (代理信息); Msg holds the page count.
 */
class ProxyInfoBean(var Msg: String? = null, var jsonData: List<JsonData>? = null) {

    /**
     * One request: channels and yptype are comma-separated; addtime is "/Date(ms)/".
     */
    data class JsonData(
        var content: String? = null,
        var proname: String? = null,
        var realname: String? = null,
        var mobile: String? = null,
        var province: String? = null,
        var city: String? = null,
        var channels: String? = null,
        var yptype: String? = null,
        var addtime: String? = null
    )
}
