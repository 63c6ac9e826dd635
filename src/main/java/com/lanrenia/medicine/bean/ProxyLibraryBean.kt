package com.lanrenia.medicine.bean

/**
 * One page of the agent library; Msg holds the page count.
 */
class ProxyLibraryBean(var Msg: String? = null, var jsonData: List<JsonData>? = null) {

    /**
     * One agent: czd is the agent's place ("province,city,..."), daili_type the drug categories.
     */
    data class JsonData(
        var UserId: String? = null,
        var RealName: String? = null,
        var Company: String? = null,
        var czd: String? = null,
        var daili_type: String? = null
    )
}
