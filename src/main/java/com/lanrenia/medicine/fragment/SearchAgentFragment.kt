/*
 * Provides a search screen for agents that shows past searches stored under the key
 * "search_history_agent" and opens ProxyInfoActivity with the chosen text. The history list is
 * read once when the view is built; tapping an entry, the keyboard search action, or the button
 * next to the field all go through jumpToAgent, which also records the text in the history. The
 * button's label does double duty: the text watcher switches it between 搜索 and 取消, and its click
 * handler reads that label back to decide whether to search or close the activity. Deleting one
 * entry or clearing all updates both the stored history and the adapter.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.ProxyInfoActivity
import com.lanrenia.medicine.adapter.HistorySearchAdapter
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil
import com.lanrenia.medicine.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_search_product.*

class SearchAgentFragment : BaseNewFragment() {

    // Holds plain String history entries; the header view with the clear-all button is added
    // before it is attached to the list.
    private var adapter: HistorySearchAdapter? = null
    private var tv_delete: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_product
    }

    override fun initData() {

    }

    override fun onStartLoad() {
    }

    // initAdapter must come before setNewData, because adapter is null until initAdapter creates
    // it.
    override fun initView(view: View?) {
        super.initView(view)
        initAdapter()
        initListener()
        val values = SearchHistoryUtil.queryValues(mContext, "search_history_agent")
        adapter?.setNewData(values)
    }

    private fun initListener() {
        search_edit?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Whitespace-only text counts as empty, so the label stays 取消 and the button
                // closes the screen.
                if (s.isNotBlank()) cancel_tv.text = "搜索" else cancel_tv.text = "取消"
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        search_edit?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        // This text is not trimmed, unlike the text used by the button, so leading
                        // or trailing spaces are both searched and stored.
                        val keyword = search_edit.text.toString()
                        if (keyword.isNotBlank()){
                            jumpToAgent(search_edit.text.toString())
                        }else {
                            ToastUtils.showToast(activity, "请输入搜索内容", true)
                        }

                    }
                }
                // Returning false lets the editor run its default handling after the search has
                // started.
                return false
            }
        })
        cancel_tv.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                // The label is 搜索 only when the field holds non-blank text, so the trimmed search
                // text here is never empty.
                if (cancel_tv?.text == "搜索"){
                    jumpToAgent(search_edit?.text.toString().trim())
                }else {
                    activity?.finish()
                }
            }
        })
    }

    private fun initAdapter() {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        adapter = HistorySearchAdapter()
        adapter?.addHeaderView(getHeadView())
        recycler_view.adapter = adapter
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                if (view.id == R.id.iv_delete){
                    // The entry is removed from storage by its text, then removed from the
                    // in-memory list at the same position.
                    SearchHistoryUtil.deleteOneValuse(mContext, adapter.data[position] as String, "search_history_agent")
                    adapter.data.removeAt(position)
                    adapter.notifyDataSetChanged()
                }
            }
        })
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val keyword = adapter.data[position] as String
                jumpToAgent(keyword)
            }
        })
    }


    // The history entry is written after the activity is started; the list shown here is not
    // reloaded afterwards.
    private fun jumpToAgent(search: String) {
        val intent = Intent(activity, ProxyInfoActivity::class.java)
        intent.putExtra("searchText", search)
        startActivity(intent)
        SearchHistoryUtil.addValue(mContext, search, "search_history_agent")
    }

    private fun getHeadView(): View {
        val headView = View.inflate(mContext, R.layout.head_search_title, null)
        tv_delete = headView.findViewById(R.id.tv_delete)
        tv_delete?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                SearchHistoryUtil.deleteValues(mContext, "search_history_agent")
                // Clears every stored entry and empties the visible list; the header with this
                // button stays in place.
                adapter?.setNewData(null)
            }
        })
        return headView
    }


}
