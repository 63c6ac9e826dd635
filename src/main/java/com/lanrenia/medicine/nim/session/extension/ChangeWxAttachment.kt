/*
 * Holds the payload of custom message type 9. packData writes sendPhone, receivePhone and type
 * into a JSON object, and parseData reads the same three keys back.
 */
package com.lanrenia.medicine.nim.session.extension

import com.alibaba.fastjson.JSONObject

/**
 * sendPhone       发送方微信号
 * receivePhone    接受方微信号
 *
 * type :
 *  0：发送方发起交换微信请求
 *  1：接受方拒绝交换微信请求
 *  2：接受方接受交换微信请求
 */

class ChangeWxAttachment : CustomAttachment(9) {

    var sendPhone: String? = ""
    var receivePhone: String? = ""
    var strType: String = ""

    override fun parseData(data: JSONObject) {

        // Keys are read in order, so an exception skips the reads after it, and those fields keep
        // their previous values.
        try {
            strType = data.getString("type")
            sendPhone = data.getString("sendPhone")
            receivePhone = data.getString("receivePhone")
        } catch (ignored: Exception) {
        }

    }

    override fun packData(): JSONObject {
        val obj = JSONObject()
        obj["sendPhone"] = sendPhone
        obj["receivePhone"] = receivePhone
        obj["type"] = strType
        return obj
    }

}
