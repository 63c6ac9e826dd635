/*
 * Shows one WeChat-exchange message and lets the receiver answer it. inflateContentView finds the
 * views and copies the type and both WeChat ids from the message's ChangeWxAttachment.
 * bindContentView uses those copies to choose which views are visible. Refusing, or accepting
 * after a dialog supplies the receiver's id, stores status 1 or 2 in the message's local extension
 * and saves the message locally. It then posts an EventSendWXMsg carrying a new attachment of type
 * 1 or 2. bindContentView reads that status back, so a request that has been answered keeps
 * showing its outcome.
 */
package com.lanrenia.medicine.nim.session.viewholder

import android.content.ClipboardManager
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.MsgService
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.utils.ToastUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.nim.event.EventSendWXMsg
import com.lanrenia.medicine.nim.session.extension.ChangeWxAttachment
import com.lanrenia.medicine.uikit.business.session.viewholder.MsgViewHolderText
import com.lanrenia.medicine.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

import org.greenrobot.eventbus.EventBus

import unnamed.InputWxDialog

class MsgViewHolderChangeWX(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    MsgViewHolderText(adapter), View.OnClickListener {

    /**
     * Holds the type copied from the attachment: "0" is a request, "1" a refusal and "2" an
     * acceptance.
     */
    private var type = "0"
    private var tv_info: TextView? = null
    private var tv_wx: TextView? = null
    private var tv_refuse: TextView? = null
    private var tv_accept: TextView? = null
    private var tv_accepted: TextView? = null
    private var tv_refuseed: TextView? = null
    private var ll_wx_copy: LinearLayout? = null
    private var ll_dialog: LinearLayout? = null

    private var attachment: ChangeWxAttachment? = null

    /**
     * Holds the sender's and receiver's WeChat ids from the attachment. Both reply attachments
     * carry sendWxCode forward.
     */
    private var sendWxCode: String? = null
    private var receivePhone: String? = null

    override fun inflateContentView() {
        // Bind this holder only to messages whose attachment is a ChangeWxAttachment, because any
        // other attachment makes this cast throw.
        attachment = message.attachment as ChangeWxAttachment
        tv_info = findViewById(R.id.tv_info)
        tv_wx = findViewById(R.id.tv_wx)
        tv_refuse = findViewById(R.id.tv_refuse)
        tv_accept = findViewById(R.id.tv_accept)
        tv_accepted = findViewById(R.id.tv_accepted)
        tv_refuseed = findViewById(R.id.tv_refuseed)
        ll_wx_copy = findViewById(R.id.ll_wx_copy)
        ll_dialog = findViewById(R.id.ll_dialog)

        type = attachment?.strType!!
        sendWxCode = attachment?.sendPhone
        receivePhone = attachment?.receivePhone

        // All three listeners go to onClick, which dispatches on the view id.
        tv_accept?.setOnClickListener(this)
        tv_refuse?.setOnClickListener(this)
        ll_wx_copy?.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {

            R.id.tv_accept-> {
                showInputWxDialog()
            }
            R.id.ll_wx_copy -> {
                val clipboardManager =
                    tv_info?.context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // Copies the same id that bindContentView shows in tv_wx: receivePhone for a
                // received acceptance and sendWxCode for one this side sent.
                clipboardManager.text = if (isReceivedMessage()) receivePhone else sendWxCode
                ToastUtils.showToast(GlobalApplication.getContext(), "复制成功")
            }
            R.id.tv_refuse -> {
                val tm: MutableMap<String, Any?> = HashMap()
                tm["status"] = 1 // 增加本地扩展字段
                // The saved status 1 makes later binds of this row show only the refused label.
                message.localExtension = tm
                NIMClient.getService(MsgService::class.java).saveMessageToLocal(message, true)
                // Switches the buttons at once to the state that bindContentView shows for status
                // 1.
                tv_accept?.visibility = View.GONE
                tv_refuse?.visibility = View.GONE
                tv_refuseed?.visibility = View.VISIBLE
                tv_accepted?.visibility = View.GONE

                // The refusal reply sets only type and sendPhone, so its receivePhone keeps the
                // empty-string initial value.
                val attachment1 = ChangeWxAttachment()
                attachment1.strType = "1"
                attachment1.sendPhone = sendWxCode
                EventBus.getDefault().post(EventSendWXMsg(attachment1))
            }
        }
    }

    private fun showInputWxDialog() {
        tv_info?.let {
            // Nothing changes until the dialog's callback runs with the entered text s.
            InputWxDialog(it.context)
                .showDialog { s ->
                    tv_accept?.visibility = View.GONE
                    tv_refuse?.visibility = View.GONE
                    tv_refuseed?.visibility = View.GONE
                    tv_accepted?.visibility = View.VISIBLE

                    val tm: MutableMap<String, Any?> = HashMap()
                    tm["status"] = 2 // 增加本地扩展字段
                    message.localExtension = tm

                    NIMClient.getService(MsgService::class.java)
                        .saveMessageToLocal(message, true)

                    // The acceptance reply carries the original sender's id plus the entered id as
                    // receivePhone, which the requester's row shows later.
                    val attachment1 = ChangeWxAttachment()
                    attachment1.strType = "2"
                    attachment1.sendPhone = sendWxCode
                    attachment1.receivePhone = s
                    EventBus.getDefault().post(EventSendWXMsg(attachment1))
                }
        }
    }

    override fun bindContentView() {
        // Example: a received type "0" message with status 2 shows the dialog panel with only the
        // accepted label. A sent type "0" message shows only the request text. A type outside "0"
        // to "2" leaves the views as the recycled row had them.
        when (type) {
            "0" -> {
                if (isReceivedMessage) {
                    //接收到一条交换微信的消息
                    ll_dialog?.visibility = View.VISIBLE
                    tv_info?.visibility = View.GONE
                    ll_wx_copy?.visibility = View.GONE

                    // A missing extension, or one with no status or an unknown status, shows the
                    // accept and refuse buttons, whatever this recycled row showed before.
                    tv_accept?.visibility = View.VISIBLE
                    tv_refuse?.visibility = View.VISIBLE
                    tv_refuseed?.visibility = View.GONE
                    tv_accepted?.visibility = View.GONE
                    // onClick and showInputWxDialog write the status as the Int 1 or 2.
                    val tm = message.localExtension as HashMap<String, Any>?
                    (tm?.get("status") as Int?)?.let {
                        when (it) {
                            1 -> {
                                //已拒绝
                                tv_accept?.visibility = View.GONE
                                tv_refuse?.visibility = View.GONE
                                tv_refuseed?.visibility = View.VISIBLE
                                tv_accepted?.visibility = View.GONE
                            }
                            2 -> {
                                //已接受
                                tv_accept?.visibility = View.GONE
                                tv_refuse?.visibility = View.GONE
                                tv_refuseed?.visibility = View.GONE
                                tv_accepted?.visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    //本人发送的交换微信
                    ll_dialog?.visibility = View.GONE
                    tv_info?.visibility = View.VISIBLE
                    ll_wx_copy?.visibility = View.GONE
                    tv_info?.text = "你发起了交换微信请求"
                }
            }
            "1" -> {
                // Refusals in either direction show only the text line.
                ll_dialog?.visibility = View.GONE
                tv_info?.visibility = View.VISIBLE
                ll_wx_copy?.visibility = View.GONE

                if (isReceivedMessage) {
                    tv_info?.text = "对方拒绝你交换微信请求"
                } else {
                    tv_info?.text = "你拒绝了对方交换微信请求"
                }
            }
            "2" -> {
                ll_dialog?.visibility = View.GONE
                tv_info?.visibility = View.GONE
                ll_wx_copy?.visibility = View.VISIBLE

                // In a received acceptance the other party's id is receivePhone, the id they
                // entered. In one this side sent, it is the requester's sendWxCode.
                if (isReceivedMessage) {
                    tv_wx?.text = "对方微信：$receivePhone"
                } else {
                    tv_wx?.text = "对方微信：$sendWxCode"
                }
            }
        }
    }

    override fun getContentResId(): Int {
        return R.layout.adapter_nim_change_wx
    }

    /**
     * Only received requests show an avatar. isMiddleItem returns the exact negation, so every
     * other message of this kind is laid out as a middle item.
     */
    override fun isShowHeadImage(): Boolean {
        return attachment?.strType == "0" && isReceivedMessage
    }

    override fun isMiddleItem(): Boolean {
        return attachment?.strType != "0" || !isReceivedMessage
    }

    /**
     * This row is never drawn inside a bubble, whatever its type.
     */
    override fun isShowBubble(): Boolean {
        return false
    }
}
