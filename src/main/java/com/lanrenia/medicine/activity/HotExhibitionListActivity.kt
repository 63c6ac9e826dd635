/*
 * Everything is set up in initView: the title, the 更多 text that opens MoreExhibitionActivity, the
 * list with its row click, and a single request for the hot exhibitions whose reply replaces the
 * adapter's data. There is no refresh or paging, so the list loads once each time the screen is
 * created.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView

import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.HotExhibitionAdapter
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

/**
 * 热门展会 (home icon 13): a row opens the exhibition's detail, 更多 all exhibitions.
 */
class HotExhibitionListActivity : BaseNewActivity() {

    override fun getLayoutId() = R.layout.activity_hot_exhibition

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "热门展会"
        val more = findViewById<TextView>(R.id.tv_right)
        more.text = "更多"
        more.visibility = View.VISIBLE
        more.setOnClickListener { startActivity(Intent(mContext, MoreExhibitionActivity::class.java)) }
        val adapter = HotExhibitionAdapter()
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        // The id is read from adapter.data at the tapped position, so it always belongs to the row
        // currently shown.
        adapter.setOnItemClickListener { _, _, position ->
            startActivity(Intent(mContext, ExhibitionDetailActivity::class.java).putExtra("id", adapter.data[position].id))
        }
        // The body is an empty JSON object passed through AesUtils.AesString. AutoDispose ties the
        // subscription to scopeProvider. An error only toasts its message, and the list stays
        // empty.
        HQYYRest.getInstance().create(HQYYApi::class.java).getHotExhibitionData(AesUtils.AesString("{}"))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ adapter.setNewData(it) }, { ToastUtils.showToast(mContext, it.message, false) })
    }
}
