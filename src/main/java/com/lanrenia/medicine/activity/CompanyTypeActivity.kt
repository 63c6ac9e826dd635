/*
 * Lets the user choose one product type under a company type and returns the choice to the caller.
 * initView reads the caller's cid and pid, wires the confirm button, binds the adapter and loads
 * the data. requestData pre-checks the product whose pid and parent cid match the incoming ids
 * before passing the list to the adapter. Confirm then scans the adapter's data for a checked item
 * and returns cid, pid and both type names with RESULT_OK.
 */
package com.lanrenia.medicine.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.CompanyTypeAdapter
import com.lanrenia.medicine.bean.CompanyTypeBean
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

/**
 *
 * Description 选择身份类型界面
 *
 */
class CompanyTypeActivity : BaseNewActivity() {

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = "选择身份类型"
        // The right-hand title view is shown and used as the confirm button.
        findViewById<TextView>(R.id.tv_right).run {
            visibility = View.VISIBLE
            text = "确定"
        }

    }

    private var cid: String = ""
    private var pid: String = ""
    override fun initView() {
        super.initView()
        intent?.let {
            // The !! requires the caller to pass both extras. CertificationAddActivity always
            // does, possibly as empty strings.
            cid = it.getStringExtra("cid")!!
            pid = it.getStringExtra("pid")!!
        }
        initListener()
        initAdapter()
        requestData()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_right).setOnClickListener { view ->
            val data = adapter?.data as List<CompanyTypeBean>
            checkInfo(data)
        }
    }

    /**
     * Every product under every company is scanned, and each checked item overwrites the locals.
     * If several are checked, the last one in list order is returned. These locals shadow the cid
     * and pid fields.
     */
    private fun checkInfo(data: List<CompanyTypeBean>?) {
        var pid: String = ""
        var cid = ""
        var productName = ""
        var companyName = ""
        data?.let { it ->
            it.forEach { bean ->
                val list = bean.producttype
                list?.let {
                    it.forEach { typeItem ->
                        if (typeItem.isChecked) {
                            pid = typeItem.pid
                            cid = bean.cid
                            companyName = bean.typename
                            productName = typeItem.typename
                        }
                    }
                }
            }
        }

        // An empty pid means nothing was checked, so the screen stays open and shows a toast.
        if (TextUtils.isEmpty(pid)) {
            ToastUtils.showToast(GlobalApplication.getContext(), "请选择身份类型", true)
        } else {
            // These four extras are the ones CertificationAddActivity.onActivityResult reads.
            val intent = Intent()
            intent.putExtra("cid", cid)
            intent.putExtra("pid", pid)
            intent.putExtra("companyName", companyName)
            intent.putExtra("productName", productName)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private var adapter: CompanyTypeAdapter? = null
    private fun requestData() {
        showLoadingDialog()
        HQYYRest.getInstance()
                .create(HQYYApi::class.java)
                .getCompanyTypeData()
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    hideLoadingDialog()
                    it?.let {
                        it.forEach { dataItem ->
                            dataItem.producttype?.let {
                                it.forEach { typeItem ->
                                    if (TextUtils.equals(typeItem.pid, this@CompanyTypeActivity.pid) && TextUtils.equals(dataItem.cid, this@CompanyTypeActivity.cid)) {
                                        typeItem.isChecked = true
                                    }
                                }
                            }
                        }
                    }
                    // The list goes to the adapter after the pre-check, so the check marks appear
                    // on the first render.
                    adapter?.setNewData(it)
                }, Consumer {
                    // On error the dialog is hidden and the list is left as it was.
                    hideLoadingDialog()
                })
    }

    private fun initAdapter() {
        adapter = CompanyTypeAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).run {
            layoutManager = LinearLayoutManager(mContext)
        }
        // bindToRecyclerView attaches the adapter to the recycler_view set up just above.
        adapter?.bindToRecyclerView(findViewById(R.id.recycler_view))
    }

    override fun getLayoutId(): Int = R.layout.activity_company_type


}
