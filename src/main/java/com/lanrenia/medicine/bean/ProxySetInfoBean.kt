package com.lanrenia.medicine.bean

/**
 * jsonData stays null when the reply carries none, so readers null-check it.
 */
class ProxySetInfoBean(var jsonData: JsonData? = null) {

    /**
     * daili_type and qudao are comma-separated lists; czd is the agent's place.
     */
    data class JsonData(
        var czd: String? = null,
        var daili_sort: String? = null,
        var daili_type: String? = null,
        var qudao: String? = null,
        var keshi: String? = null
    )
}
