/*
 * Places a call once CALL_PHONE is granted, using a tel: URI built from the listener's kefuList
 * entry at the stored index. It then calls remindAddTel on the activity. A denial does nothing.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.net.Uri

import com.lanrenia.common.utils.PermissionCallback

internal class CallPhonePermissionCallback(private val listener: CallPhoneItemClickListener, private val index: Int) : PermissionCallback {
    override fun hasPermission() {
        val intent = Intent()
        intent.action = Intent.ACTION_CALL
        intent.data = Uri.parse("tel:" + listener.kefuList[index])
        listener.activity.startActivity(intent)
        listener.activity.remindAddTel()
    }

    override fun noPermission() {

    }
}
