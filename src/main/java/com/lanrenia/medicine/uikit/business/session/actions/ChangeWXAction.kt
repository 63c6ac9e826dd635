/*
 * A chat-panel action: a tap opens InputWxDialog, and once the user confirms a non-empty WeChat
 * ID, it is sent into the current session as a custom ChangeWxAttachment message through the
 * inherited sendMessage.
 */
package com.lanrenia.medicine.uikit.business.session.actions

import android.content.Context
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.lanrenia.medicine.nim.session.extension.ChangeWxAttachment
import unnamed.InputWxDialog

/**
 * 换微信
 */
class ChangeWXAction(private val context: Context,resouceId: Int,titleId: Int) : BaseAction(resouceId, titleId) {
    override fun onClick() {
        showInputWxDialog()
    }

    private fun showInputWxDialog(){
        InputWxDialog(context).showDialog { sendChangeWxMessage(code = it) }
    }

    private fun sendChangeWxMessage(code: String){
        val attachment = ChangeWxAttachment()
        attachment.strType = "0"
        // The ID typed in the dialog travels in sendPhone.
        attachment.sendPhone = code
        sendMessage(MessageBuilder.createCustomMessage(account, sessionType, attachment))
    }
}
