/*
 * One getExhibitionList call fills both lists by splitting the reply on expoId. Tapping a product
 * sends applyInProduct, and tapping a child view in an entry row sends deleteProduct. Both actions
 * go through change, which shows the reply text and then reloads both lists. Every request body
 * comes from params, which always includes the exhibition id from the intent's "id" extra.
 * Subscriptions are bound to scopeProvider through AutoDispose.
 */
package com.lanrenia.medicine.activity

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
import com.lanrenia.medicine.adapter.MyExhibitionAdapter
import com.lanrenia.medicine.adapter.SelectInProductAdapter
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * 选择参展产品, opened with the exhibition's "id": my products that can join it (a tap applies)
 * and, below, the products I entered in exhibitions (参加过的展会, 删除 takes one out).
 */
class SelectInProuctActivity : BaseNewActivity() {

    /**
     * Built lazily on first use.
     */
    private val api by lazy { HQYYRest.getInstance().create(HQYYApi::class.java) }
    private val selectAdapter = SelectInProductAdapter()
    private val myAdapter = MyExhibitionAdapter()
    /**
     * One shared error handler for every request here; it shows the throwable's message.
     */
    private val toast = Consumer<Throwable> { ToastUtils.showToast(mContext, it.message, false) }

    override fun getLayoutId() = R.layout.activity_select_in_product

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "选择参展产品"
        // Pairs each RecyclerView id with its adapter so both lists get the same setup.
        for ((id, adapter) in listOf(R.id.recycler_view to selectAdapter, R.id.rv_my to myAdapter)) {
            val recyclerView = findViewById<RecyclerView>(id)
            recyclerView.layoutManager = LinearLayoutManager(mContext)
            recyclerView.adapter = adapter
        }
        // A tap applies the row's proId to this exhibition.
        selectAdapter.setOnItemClickListener { _, _, position -> change(api.applyInProduct(params("proid" to selectAdapter.data[position].proId))) }
        // The view argument is not checked, so any child view click in a row sends the delete for
        // that row's Id.
        myAdapter.setOnItemChildClickListener { _, _, position -> change(api.deleteProduct(params("id" to myAdapter.data[position].Id))) }
        requestData()
    }

    /**
     * expoid comes first and the given pairs follow, so params("proid" to "7") builds {"expoid":
     * id, "proid": "7"}; a pair with the key "expoid" would replace the exhibition id.
     */
    private fun params(vararg pairs: Pair<String, String?>) = AesUtils.AesString(Gson().toJson(mapOf("expoid" to intent.getStringExtra("id"), *pairs)))

    /** My products that are not in this exhibition (no expoId) and my entries in exhibitions. */
    private fun requestData() {
        // The request body carries only the exhibition id.
        api.getExhibitionList(params())
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { list ->
                    selectAdapter.setNewData(list.filter { it.expoId == null })
                    // Products with any expoId go to the lower list.
                    myAdapter.setNewData(list.filter { it.expoId != null })
                }, toast)
    }

    private fun change(request: Flowable<String>) {
        request.compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    ToastUtils.showToast(mContext, it, false)
                    // Reloading after each success moves a product between the two lists to match
                    // the server.
                    requestData()
                }, toast)
    }
}
