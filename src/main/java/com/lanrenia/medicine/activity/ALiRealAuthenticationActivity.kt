package com.lanrenia.medicine.activity

import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.support.v7.app.AlertDialog
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.base.dialog.DialogHelper
import com.lanrenia.common.base.dialog.OnDialogClickListener
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.ToastUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.utils.AesUtils

import io.reactivex.functions.Consumer

import java.net.URLEncoder

class ALiRealAuthenticationActivity : BaseNewActivity() {

    override fun initTitle() {
        super.initTitle()
        val tv = findViewById<TextView>(R.id.tv_title)
        tv.text = "实名认证"
    }

    override fun initView() {
        super.initView()
        findViewById<Button>(R.id.btn_confirm).setOnClickListener {
            checkInfo()
        }
    }


    /**
     * Both fields are trimmed before they are checked, so an input of only spaces counts as empty.
     * The name is checked first, so only one toast shows per tap.
     */
    private fun checkInfo() {
        val name = findViewById<EditText>(R.id.et_name).text.toString().trim()
        val code = findViewById<EditText>(R.id.et_code).text.toString().trim()
        when {
            name.isEmpty() -> ToastUtils.showToast(GlobalApplication.getContext(), "请输入姓名")
            code.isEmpty() -> ToastUtils.showToast(GlobalApplication.getContext(), "请输入身份证号")
            else -> {
                // The loading dialog is hidden in both the success and the error consumer, so it
                // closes however the request ends.
                showLoadingDialog()
                // authParams is a field reused on every tap. Clearing it leaves only the two keys
                // set below in the payload.
                authParams.clear()
                authParams["certname"] = name
                authParams["certno"] = code
                // Gson turns the map into JSON such as {"certname":"…","certno":"…"}.
                // AesUtils.AesString then encrypts it before the request, and the string the
                // server returns becomes doVerify's url.
                HQYYRest.getInstance()
                        .create(HQYYApi::class.java)
                        .getALiUrl(AesUtils.AesString(Gson().toJson(authParams)))
                        .compose(RxSchedulers.compose())
                        .`as`(AutoDispose.autoDisposable(scopeProvider))
                        .subscribe(Consumer {
                            hideLoadingDialog()
                            doVerify(it)
                        }, Consumer {
                            hideLoadingDialog()
                            // A failed request shows only the throwable's message.
                            ToastUtils.showToast(it.message)
                        })
            }
        }
    }

    /**
     * Holds the request body between checkInfo and the Gson call. It is initialised when the
     * activity is constructed, before any click can use it.
     */
    private val authParams = HashMap<String, String>()
    private fun doVerify(url: String): Unit {
        val isInstall = hasApplication()
        if (isInstall) {
            DialogHelper.showConfirmDialog(this@ALiRealAuthenticationActivity, false, "提示", getString(R.string.to_ali_desc)
                    , "取消", "允许", object : OnDialogClickListener {
                override fun onClickConfirm(dialogInterface: DialogInterface?) {
                    dialogInterface?.let {
                        it.dismiss()
                    }
                    val intent = Intent(Intent.ACTION_VIEW)
                    // The server URL is URL-encoded so that its own ?, & and = characters stay
                    // inside the url parameter of the outer deep link.
                    intent.data = Uri.parse("alipays://platformapi/startapp?appId=20000067&url=" + URLEncoder.encode(url))
                    startActivity(intent)
                    // The activity finishes once Alipay is launched, so going back does not return
                    // to this form.
                    this@ALiRealAuthenticationActivity.finish()
                }

                // Cancel takes no action here.
                override fun onClickCancel(dialogInterface: DialogInterface?) {
                }

            })


        } else {
            AlertDialog.Builder(this@ALiRealAuthenticationActivity)
                    .setMessage("是否下载并安装支付宝完成认证?")
                    .setPositiveButton("好的") { _, _ ->
                        val action = Intent(Intent.ACTION_VIEW)
                        action.data = Uri.parse("https://m.alipay.com")
                        startActivity(action)
                    }
                    .setNegativeButton("算了") { di, _ ->
                        di.dismiss()
                    }
                    .show()
        }
    }

    /**
     * Description 判断手机是否安装支付宝
     */
    private fun hasApplication(): Boolean {
        val packageManager = packageManager
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("alipays://")
        val list = packageManager.queryIntentActivities(intent, PackageManager.GET_RESOLVED_FILTER)
        return (list != null && list.isNotEmpty())
    }

    override fun getLayoutId(): Int = R.layout.activity_real_auth
}
