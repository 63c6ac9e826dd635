/*
 * Loads the class tree with one request that is disposed with the screen's scopeProvider. Choosing
 * a left item marks it selected and shows its nextClassList on the right. A right click builds a
 * single Intent that is either returned to the caller or used to open the product library.
 */
package com.lanrenia.medicine.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.TextView

import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.ClassifyLeftAdapter
import com.lanrenia.medicine.adapter.ClassifyRightAdapter
import com.lanrenia.medicine.utils.ToastUtils
import com.uber.autodispose.AutoDispose

/**
 * 产品分类: the top classes on the left, the chosen one's classes on the right. A class opens the
 * product library filtered by it; with "type" 1 it goes back to the caller as "classid" and "name".
 */
class ProductClassifyActivity : BaseNewActivity() {

    private val leftAdapter = ClassifyLeftAdapter()
    private val rightAdapter = ClassifyRightAdapter()

    override fun getLayoutId() = R.layout.activity_product_classify

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = "产品分类"
        val rlLeft = findViewById<RecyclerView>(R.id.rl_left)
        rlLeft.layoutManager = LinearLayoutManager(mContext)
        rlLeft.adapter = leftAdapter
        val rlRight = findViewById<RecyclerView>(R.id.rl_right)
        rlRight.layoutManager = LinearLayoutManager(mContext)
        rlRight.adapter = rightAdapter
        // A left click only changes which class is shown on the right; no new request is made.
        leftAdapter.setOnItemClickListener { _, _, position -> select(position) }
        rightAdapter.setOnItemClickListener { _, _, position ->
            val bean = rightAdapter.data[position]
            val intent = Intent(mContext, ProductLibraryActivity::class.java).putExtra("classid", bean.id).putExtra("name", bean.className)
            // With "type" 1 the Intent carrying "classid" and "name" is returned as the result and
            // the screen closes. Otherwise the same Intent opens ProductLibraryActivity.
            if (getIntent().getIntExtra("type", 0) == 1) {
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                startActivity(intent)
            }
        }
        HQYYRest.getInstance().create(HQYYApi::class.java).getProductClassifyData()
                .compose(RxSchedulers.compose()).`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    leftAdapter.setNewData(it)
                    // The first class is chosen as soon as the data arrives.
                    select(0)
                }, { ToastUtils.showToast(mContext, it.message, false) })
    }

    private fun select(position: Int) {
        // Clears every other selected flag, so only the item at position stays marked.
        leftAdapter.data.forEachIndexed { index, data -> data.selected = index == position }
        leftAdapter.notifyDataSetChanged()
        // getOrNull turns an out-of-range position, such as 0 on an empty list, into null for the
        // right list.
        rightAdapter.setNewData(leftAdapter.data.getOrNull(position)?.nextClassList)
    }
}
