package com.lanrenia.medicine.nim.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * A shop card: the company's name (danwei), logo, account and its products (a JSON array of
 * {Subject, maidian, image, id}).
 */
class CompanyAttachment : CustomAttachment(8) {

    var comp_logo: String? = ""
    var danwei: String? = ""
    var pcUsername: String? = ""
    var prolist: Any? = null

    override fun parseData(data: JSONObject) {
        comp_logo = data.getString("comp_logo")
        danwei = data.getString("danwei")
        pcUsername = data.getString("pcUsername")
        prolist = data.getJSONArray("prolist")
    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj["comp_logo"] = comp_logo
        obj["danwei"] = danwei
        obj["pcUsername"] = pcUsername
        obj["prolist"] = prolist
        return obj
    }
}
