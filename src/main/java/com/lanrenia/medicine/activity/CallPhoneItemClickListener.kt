/*
 * Handles a tap on a phone list row by requesting CALL_PHONE. The call itself is placed by
 * CallPhonePermissionCallback, which reads the number from kefuList at the tapped index.
 */
package com.lanrenia.medicine.activity

import android.Manifest

import com.lanrenia.common.utils.PermissionActivity
import com.lanrenia.medicine.adapter.PhoneListAdapter

internal class CallPhoneItemClickListener(val activity: ProductDetailNewActivity, val kefuList: ArrayList<*>) : PhoneListAdapter.OnItemClickListener {
    override fun onItemClick(index: Int) {
        //动态申请权限
        PermissionActivity.request(activity, arrayOf(Manifest.permission.CALL_PHONE), "permission_call_phone",
                CallPhonePermissionCallback(this, index))

    }
}
