package com.lanrenia.medicine.nim.session.extension

import com.alibaba.fastjson.JSONObject
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment

/**
 * A custom message's content: sent as {"type": type, "data": packData()}, read back by
 * CustomAttachParser, which picks the class by type and hands it the data.
 */
abstract class CustomAttachment(val type: Int) : MsgAttachment {

    override fun toJson(send: Boolean): String {
        val obj = JSONObject()
        obj["type"] = type
        obj["data"] = packData()
        return obj.toJSONString()
    }

    abstract fun parseData(data: JSONObject)

    abstract fun packData(): JSONObject
}
