/*
 * Keeps a stored list of past company searches and opens a company page for a typed or tapped
 * term. initView wires the views, then fills the RecyclerView adapter from SearchHistoryUtil under
 * the key "search_history_factory", which every read, add and delete here shares. A search from
 * the keyboard, the label button or a history row always ends in jumpToFactory, which starts
 * CompanyInfoActivity and records the term. The header built by getHeadView clears the stored
 * history and the shown list together.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.CompanyInfoActivity
import com.lanrenia.medicine.adapter.HistorySearchAdapter
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil
import com.lanrenia.medicine.utils.ToastUtils

class SearchFortoryFragment: BaseNewFragment() {

    /**
     * Created in initAdapter; before that it is null and every adapter?. call is skipped.
     */
    private var adapter: HistorySearchAdapter? = null
    private var tv_delete: TextView? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_search_product
    }

    override fun initView(view: View?) {
        super.initView(view)
        initAdapter()
        initListener()

        // initAdapter must run before this, or adapter is still null and setNewData is skipped.
        // The list is read only here, so terms added by jumpToFactory show up only after initView
        // runs again.
        val historyStringList = SearchHistoryUtil.queryValues(mContext,
            "search_history_factory")
        adapter?.setNewData(historyStringList)



    }

    private fun initListener() {
        view!!.findViewById<EditText>(R.id.search_edit)?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Any text but spaces switches the button to search mode. Clearing the field
                // switches it back to cancel.
                if (s.isNotBlank()) {
                    view!!.findViewById<TextView>(R.id.cancel_tv).text="搜索"
                }else{
                    view!!.findViewById<TextView>(R.id.cancel_tv).text="取消"
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int,
                                           after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        view!!.findViewById<EditText>(R.id.search_edit)?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(
                v: TextView?,
                actionId: Int,
                event: KeyEvent?
            ): Boolean {
                // Searches only when a key event comes with the action. The text is passed
                // untrimmed, unlike the label-button path. Returning false leaves the action
                // unconsumed, so the system's own handling still runs.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {

                        if (view!!.findViewById<EditText>(R.id.search_edit).text.toString().isNotBlank()){
                            val valueStr = view!!.findViewById<EditText>(R.id.search_edit).text.toString()
                            jumpToFactory(valueStr)
                        }else{
                            ToastUtils.showToast(activity,"请输入搜索内容",true)
                        }

                    }
                }
                return false
            }


        })
        view!!.findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                // The label text doubles as state: "搜索" means the field holds more than spaces and
                // a tap searches, otherwise a tap closes the activity. It must match the strings set
                // in afterTextChanged exactly.
                if (view!!.findViewById<TextView>(R.id.cancel_tv)?.text=="搜索"){
                    // Trimmed, so "  abc " is searched and stored as "abc".
                    val valueStr = view!!.findViewById<EditText>(R.id.search_edit)?.text.toString().trim()
                    jumpToFactory(valueStr)
                }else{
                    activity?.finish()
                }

            }
        })
    }

    private fun initAdapter() {
        view!!.findViewById<RecyclerView>(R.id.recycler_view).run {

            layoutManager = LinearLayoutManager(mContext)

        }

        adapter = HistorySearchAdapter()
        // Added before any rows are set, so it sits above the history entries.
        adapter?.addHeaderView(getHeadView())
        view!!.findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter?.run {
            setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.iv_delete -> {
                        // The stored entry is removed by its string value. Then the same position
                        // is dropped from the adapter's list so screen and storage match, and
                        // notifyDataSetChanged redraws every row.
                        SearchHistoryUtil.deleteOneValuse(mContext, adapter.data[position] as String,
                            "search_history_factory")
                        adapter.data.removeAt(position)
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        adapter?.run {
            setOnItemClickListener { adapter, view, position ->
                val valueStr = adapter.data[position] as String
                jumpToFactory(valueStr)
            }
        }

    }


    /**
     * search may be null and is passed unchanged both as the "company" extra and to the stored
     * history.
     */
    private fun jumpToFactory(search: String?) {
        //调到厂家页面
        val intent = Intent(mContext, CompanyInfoActivity::class.java)
        intent.putExtra("company",search)
        startActivity(intent)

        // Recorded after the activity starts. Whether a repeated term is stored twice is up to
        // SearchHistoryUtil.addValue.
        SearchHistoryUtil.addValue(mContext, search,"search_history_factory")
    }

    private fun getHeadView(): View {
        val headView = View.inflate(mContext, R.layout.head_search_title, null)
        tv_delete = headView.findViewById(R.id.tv_delete)
        tv_delete?.setOnClickListener {
            //点击删除
            SearchHistoryUtil.deleteValues(mContext,"search_history_factory")
            adapter?.setNewData(null)

        }
        return headView
    }

    /**
     * Left empty; all setup happens in initView.
     */
    override fun initData() {
    }

    override fun onStartLoad() {
    }

}
