/*
 * One activity serves two levels, chosen by the "path" extra. Without it, the catalogue comes from
 * getMedicalData, and each row reopens this activity with the row's Title and RoutePath. With it,
 * the RoutePath is sent to getMedicalSecondData and that level's rows are shown through
 * MedicalSecondDataAdapter. Both requests are bound to scopeProvider through AutoDispose, and both
 * only toast on error.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.MedicalDataAdapter
import com.lanrenia.medicine.adapter.MedicalSecondDataAdapter
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

/**
 * 医疗数据: the catalogue. An entry opens this screen again with its "title" and "path"
 * (RoutePath), which then lists that entry's data.
 */
class MedicalDataActivity : BaseNewActivity() {

    override fun getLayoutId() = R.layout.activity_medical_data

    override fun initTitle() {
        super.initTitle()
        // The top level is started without "title", so it falls back to 医疗数据.
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title") ?: "医疗数据"
    }

    override fun initView() {
        super.initView()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        val path = intent.getStringExtra("path")
        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        // A null path means catalogue mode, so a row whose RoutePath is null opens the catalogue
        // again.
        if (path == null) {
            val adapter = MedicalDataAdapter()
            recyclerView.adapter = adapter
            adapter.setOnItemClickListener { _, _, position ->
                val bean = adapter.data[position]
                startActivity(Intent(mContext, MedicalDataActivity::class.java)
                        .putExtra("title", bean.Title).putExtra("path", bean.RoutePath))
            }
            // The catalogue request takes no body, unlike the second-level one below.
            api.getMedicalData().compose(RxSchedulers.compose())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({ adapter.setNewData(it) }, { ToastUtils.showToast(mContext, it.message, false) })
        } else {
            // The adapter also receives this level's title, or "" when it is missing.
            val adapter = MedicalSecondDataAdapter(intent.getStringExtra("title") ?: "")
            recyclerView.adapter = adapter
            // Gson turns the map into {"RoutePath":"..."}, which AesUtils.AesString encrypts
            // before sending.
            api.getMedicalSecondData(AesUtils.AesString(Gson().toJson(mapOf("RoutePath" to path))))
                    .compose(RxSchedulers.compose())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({ adapter.setNewData(it) }, { ToastUtils.showToast(mContext, it.message, false) })
        }
    }
}
