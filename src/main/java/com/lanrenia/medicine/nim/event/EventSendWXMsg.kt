package com.lanrenia.medicine.nim.event

import com.lanrenia.medicine.nim.session.extension.ChangeWxAttachment

/**
 * The answer to a WeChat exchange request, to be sent into the open session.
 */
class EventSendWXMsg(val attachment: ChangeWxAttachment)
