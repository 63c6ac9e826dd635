package com.lanrenia.medicine.nim.session.extension

import com.alibaba.fastjson.JSON
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser

/**
 * Reads the app's custom attachments by their type: 7 product, 8 shop, 9 WeChat exchange. An
 * unknown type gives null.
 */
class CustomAttachParser : MsgAttachmentParser {

    override fun parse(json: String): MsgAttachment? {
        val obj = JSON.parseObject(json)
        val attachment = when (obj.getIntValue("type")) {
            7 -> ProductAttachment()
            8 -> CompanyAttachment()
            9 -> ChangeWxAttachment()
            else -> return null
        }
        attachment.parseData(obj.getJSONObject("data"))
        return attachment
    }
}
