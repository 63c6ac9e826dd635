/*
 * Shows certificates fetched from HQYYApi: with a cid, the list for that company type; without
 * one, the user's own. The list is fetched on start, again after each delete, and on every
 * EventRefreshCertification while the screen lives, because the screen registers with EventBus in
 * initView and unregisters in onDestroy. Each request is bound to scopeProvider through
 * AutoDispose, so answers that arrive after the screen ends are dropped.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.CertificationListAdapter
import com.lanrenia.medicine.eventbus.EventRefreshCertification
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * 资质列表: the certificates of the company type chosen in CertificationAddActivity ("type" 1,
 * "cid", "pid"), or the user's own when the publish check sends "remake" and its "message".
 * A row opens CertificationUploadActivity, which posts EventRefreshCertification when done.
 */
class CertificationListActivity : BaseNewActivity() {
    private val adapter = CertificationListAdapter()
    /**
     * A null or empty cid switches requestData to the user's own certificates.
     */
    private var cid: String? = null
    private var pid: String? = null

    override fun getLayoutId(): Int = R.layout.activity_certification_list

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = "资质列表"
    }

    override fun initView() {
        super.initView()
        cid = intent.getStringExtra("cid")
        pid = intent.getStringExtra("pid")
        val message = intent.getStringExtra("message")
        findViewById<TextView>(R.id.tv_message).run {
            text = message
            // The message line is hidden when no message was passed, as on the company-type path.
            visibility = if (message.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter.bindToRecyclerView(recyclerView)
        adapter.setOnItemClickListener { _, _, position ->
            val intent = Intent(mContext, CertificationUploadActivity::class.java)
            // The clicked row's data object goes along as "info", so its type has to fit one of
            // putExtra's Parcelable or Serializable overloads.
            intent.putExtra("info", adapter.data[position])
            intent.putExtra("type", 1)
            intent.putExtra("cid", cid)
            intent.putExtra("pid", pid)
            startActivity(intent)
        }
        // A child view of a row deletes that certificate by its id; the list is fetched again once
        // the server accepts the delete.
        adapter.setOnItemChildClickListener { _, _, position -> delete(adapter.data[position].id) }
        // Registered before the first request so a later refresh event is not missed; this must be
        // paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
        requestData()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe
    fun onEvent(event: EventRefreshCertification) {
        requestData()
    }

    private fun requestData() {
        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        // An empty cid calls getMyCertification with no body. Otherwise cid and pid are
        // Gson-encoded, e.g. cid "3" and pid "1" give {"cid":"3","pid":"1"}, then passed through
        // AesUtils.AesString.
        val list = if (cid.isNullOrEmpty()) api.getMyCertification()
        else api.getCertificationList(AesUtils.AesString(Gson().toJson(mapOf("cid" to cid, "pid" to pid))))
        // setNewData replaces the adapter's rows wholesale, since there is no paging here. An
        // error shows the throwable's message as a toast.
        list.compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { adapter.setNewData(it) },
                        Consumer { ToastUtils.showToast(mContext, it.message, false) })
    }

    private fun delete(id: Int) {
        // A successful delete leads to a full reload rather than removing the row locally, so the
        // list mirrors the server.
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .deleteCertification(AesUtils.AesString(Gson().toJson(mapOf("id" to id))))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { requestData() },
                        Consumer { ToastUtils.showToast(mContext, it.message, false) })
    }
}
