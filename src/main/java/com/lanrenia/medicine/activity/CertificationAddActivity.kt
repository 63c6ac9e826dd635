/*
 * Lets the user pick a company type and product type, then moves on to the certification list.
 * Tapping the type row opens CompanyTypeActivity with the current cid and pid so the picker can
 * pre-check them. Its RESULT_OK reply stores the new ids and shows "company/product" in tv_type.
 * Tapping the certification row needs both ids before it opens CertificationListActivity with type
 * 1, and then this screen finishes. Both rows use throttled RxView click streams that are disposed
 * through scopeProvider.
 */
package com.lanrenia.medicine.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView

import com.jakewharton.rxbinding2.view.RxView
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.medicine.R
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

class CertificationAddActivity : BaseNewActivity() {
    override fun initView() {
        super.initView()

        val tv = findViewById<TextView>(R.id.tv_title)
        tv.text = "上传资质认证"
        initiListener()
        requestData()
    }

    private fun initiListener() {
        // throttleFirst accepts the first tap and drops further taps for one second, which keeps
        // quick double taps from opening the picker twice.
        RxView.clicks(findViewById<LinearLayout>(R.id.ll_type)).throttleFirst(1, TimeUnit.SECONDS)
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    //跳转到类型列表
                    val intent = Intent(mContext, CompanyTypeActivity::class.java)
                    // On first open both ids are empty strings. After a selection they carry the
                    // previous choice back to the picker.
                    intent.putExtra("cid", cid)
                    intent.putExtra("pid", pid)
                    startActivityForResult(intent, REQUEST_TYPE)
                }, Consumer { })

        RxView.clicks(findViewById<LinearLayout>(R.id.ll_certification)).throttleFirst(1, TimeUnit.SECONDS)
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    // cid and pid stay empty until a type result has been received, so this toast
                    // shows until a type is chosen.
                    if (TextUtils.isEmpty(cid) || TextUtils.isEmpty(pid)) {
                        ToastUtils.showToast(GlobalApplication.getContext(), "请先选择企业类型", true)
                    } else {
                        jumpToCertificationList()
                    }
                }, Consumer { })
    }

    private val REQUEST_TYPE = 11
    private var cid: String = ""
    private var pid: String = ""

    /**
     * 跳转到列表
     */
    private fun jumpToCertificationList() {
        // The list is opened with type 1 and the current ids. Calling finish removes this screen
        // from the back stack.
        val intent = Intent(mContext, CertificationListActivity::class.java)
        intent.putExtra("type", 1)
        intent.putExtra("cid", cid)
        intent.putExtra("pid", pid)
        startActivity(intent)
        finish()
    }

    private var remake: String? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only RESULT_OK updates the state, so backing out of the picker keeps the earlier
        // selection. The !! on both extras relies on the picker always putting cid and pid into
        // its result.
        if (resultCode == Activity.RESULT_OK) {
            data?.let {
                cid = it.getStringExtra("cid")!!
                pid = it.getStringExtra("pid")!!
                val companyName = it.getStringExtra("companyName")
                val productName = it.getStringExtra("productName")
                // For example, companyName "A" and productName "B" give the label "A/B".
                findViewById<TextView>(R.id.tv_type)?.text = "$companyName/$productName"
            }
        }
    }

    private fun requestData() {

    }

    override fun getLayoutId(): Int = R.layout.activity_certification
}
