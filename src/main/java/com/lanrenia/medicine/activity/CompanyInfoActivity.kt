/*
 * Searches companies by the "company" extra, ten to a page, with curpage counting from 1. The
 * adapter's load-more listener raises curpage and requests again. An answer for page 1 replaces
 * the rows, and later answers are appended. A tapped company opens CompanyProductListActivity with
 * its PcUsername, name and logo.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.google.gson.Gson
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.CompanyInfoAdapter
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils
import com.uber.autodispose.AutoDispose

/**
 * The companies whose name holds the searched "company", page by page; a company opens its shop.
 */
class CompanyInfoActivity : BaseNewActivity() {

    private val adapter = CompanyInfoAdapter()
    private var curpage = 1

    override fun getLayoutId() = R.layout.activity_company_info

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("company")
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        // Load-more raises curpage before requesting, so the request asks for the next page.
        adapter.setOnLoadMoreListener({
            curpage++
            requestData()
        }, recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val bean = adapter.data[position]
            startActivity(Intent(mContext, CompanyProductListActivity::class.java).putExtra("company_username", bean.PcUsername)
                    .putExtra("title", bean.company).putExtra("image", bean.comp_logo))
        }
        requestData()
    }

    private fun requestData() {
        // For page 2 this sends {"company":...,"curpage":2,"pagesize":10}, Gson-encoded and then
        // passed through AesUtils.AesString.
        val map = mapOf("company" to intent.getStringExtra("company"), "curpage" to curpage, "pagesize" to 10)
        HQYYRest.getInstance().create(HQYYApi::class.java).getCompanyInfo(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose()).`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    // curpage 1 covers both the first load and any later request made while it is
                    // still 1.
                    if (curpage == 1) adapter.setNewData(it) else adapter.addData(it)
                    // Fewer than 10 rows marks the last page: 7 rows ends load-more. Exactly 10
                    // keeps it open, and a following empty page then ends it.
                    if (it.size < 10) adapter.loadMoreEnd() else adapter.loadMoreComplete()
                }, {
                    // The footer is marked as failed and the error message is shown as a toast.
                    adapter.loadMoreFail()
                    ToastUtils.showToast(mContext, it.message, false)
                })
    }
}
