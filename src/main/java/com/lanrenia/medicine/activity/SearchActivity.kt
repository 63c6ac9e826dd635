/*
 * Lets the user pick a search term and returns it to the caller as "searchStr" with RESULT_OK,
 * then finishes. History is stored per tableName through SearchHistoryUtil. initView reads
 * tableName from the intent before it builds the adapter and listeners, because every history
 * query, add and delete uses it. A term is recorded in history when it is submitted from the
 * keyboard, the 搜索 button or a tapped history row.
 */
package com.lanrenia.medicine.activity

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.HistorySearchAdapter
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil
import com.lanrenia.medicine.utils.ToastUtils

class SearchActivity : BaseNewActivity() {
    private var adapter: HistorySearchAdapter? = null
    private var tv_delete: TextView? = null
    private var tableName = ""


    override fun getLayoutId(): Int {
        return R.layout.fragment_search_product
    }

    override fun initView() {
        super.initView()

        if (intent != null) {
            // The !! throws if the launching intent carries no tableName extra.
            tableName = intent.getStringExtra("tableName")!!
        }
        initAdapter()
        initListener()

        // History loads after initAdapter so the adapter exists; adapter?. would otherwise skip
        // the call silently.
        val list = SearchHistoryUtil.queryValues(mContext, tableName)
        adapter?.setNewData(list)
    }

    private fun initListener() {
        val search_edit = findViewById<EditText>(R.id.search_edit)
        val cancel_tv = findViewById<TextView>(R.id.cancel_tv)

        search_edit?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // The cancel button doubles as submit: its label switches to 搜索 whenever text is
            // present, and its click handler branches on that label.
            override fun afterTextChanged(s: Editable) {
                if (s.isNotEmpty()) {
                    cancel_tv.text = "搜索"
                } else {
                    cancel_tv.text = "取消"
                }
            }
        })

        search_edit?.setOnEditorActionListener { _, actionId, event ->
            if ((actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) && event != null) {
                if (search_edit.text.toString().isNotEmpty()) {
                    SearchHistoryUtil.addValue(mContext, search_edit.text.toString(), tableName)
                    val intent = Intent()
                    intent.putExtra("searchStr", search_edit.text.toString())
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                } else {
                    ToastUtils.showToast(GlobalApplication.getContext(), "请输入搜索内容", true)
                }

            }
            // Returning false leaves the action unconsumed, so the editor's default handling still
            // runs.
            false
        }

        cancel_tv.setOnClickListener {
            if (cancel_tv?.text == "搜索") {
                // Unlike the keyboard path, this path trims leading and trailing characters up to
                // space before it stores and returns the term.
                val searchStr = search_edit?.text.toString().trim { it <= ' ' }
                SearchHistoryUtil.addValue(mContext, searchStr, tableName)
                val intent = Intent()
                intent.putExtra("searchStr", searchStr)
                setResult(Activity.RESULT_OK, intent)
                finish()
            } else {
                finish()
            }
        }
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        adapter = HistorySearchAdapter()
        adapter!!.addHeaderView(getHeadView())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

        adapter!!.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.iv_delete) {
                val searchStr = adapter.data[position] as String
                SearchHistoryUtil.deleteOneValuse(mContext, searchStr, tableName)
                adapter.data.removeAt(position)
                adapter.notifyDataSetChanged()
            }
        }

        adapter!!.setOnItemClickListener { adapter, _, position ->
            val searchStr = adapter.data[position] as String
            SearchHistoryUtil.addValue(mContext, searchStr, tableName)
            val intent = Intent()
            intent.putExtra("searchStr", searchStr)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    private fun getHeadView(): View {
        val headView = View.inflate(mContext, R.layout.head_search_title, null)
        tv_delete = headView.findViewById<TextView>(R.id.tv_delete)
        tv_delete?.setOnClickListener {
            SearchHistoryUtil.deleteValues(mContext, tableName)
            // Clears the displayed rows after every stored entry for tableName has been deleted.
            adapter?.setNewData(null)
        }
        return headView
    }
}
