package com.lanrenia.medicine.nim.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * A product: its id, name (subject), images, selling point (maiDian), and the company
 * (danwei) and account that publish it.
 */
class ProductAttachment : CustomAttachment(7) {

    var id: Int = 0
    var subject: String? = ""
    var image: String? = ""
    var maiDian: String? = ""
    var danwei: String? = ""
    var pcUsername: String? = ""

    override fun parseData(data: JSONObject) {
        id = data.getIntValue("id")
        subject = data.getString("subject")
        image = data.getString("image")
        maiDian = data.getString("maiDian")
        danwei = data.getString("danwei")
        pcUsername = data.getString("pcUsername")
    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj["id"] = id
        obj["subject"] = subject
        obj["image"] = image
        obj["maiDian"] = maiDian
        obj["danwei"] = danwei
        obj["pcUsername"] = pcUsername
        return obj
    }
}
