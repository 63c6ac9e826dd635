/*
 * Runs a product search screen with three parts: a search box, a list of past searches and a
 * header of hot keywords fetched from the server. initView builds both adapters, then wires the
 * listeners, loads stored history under the key "search_history_product" and requests hot
 * keywords. Typed text, the cancel button in its search state, taps on history rows and taps on
 * hot keywords all go through jumptoProduct. That method posts an AnyEventProduct, opens
 * ProductLibraryActivity with the term and appends the term to the same history key. The cancel
 * label's text doubles as the state that decides whether the button searches or closes the
 * activity.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.FlowLayoutManager
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.common.view.NestRecyclerView
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.ProductLibraryActivity
import com.lanrenia.medicine.adapter.HistorySearchAdapter
import com.lanrenia.medicine.bean.SearchHotBean
import com.lanrenia.medicine.dbHelper.SearchHistoryUtil
import com.lanrenia.medicine.eventbus.AnyEventProduct
import com.lanrenia.medicine.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class SearchProductNewFragment:BaseNewFragment() {
    /**
     * Holds history terms as plain strings, and its header view contains the hot keyword list.
     */
    private var adapter: HistorySearchAdapter?=null
    /**
     * Assigned only inside getHeadView, so it stays null until initAdapter has run.
     */
    private var hotAdapter:HotSearchAdapter?=null
    private var tv_change:TextView?=null
    private var tv_delete:TextView?=null


    override fun getLayoutId(): Int {
        return R.layout.fragment_search_product
    }

    override fun initData() {

    }

    override fun initView(view: View?) {
        super.initView(view)
        // Must come before setNewData and requestHotSearch, because adapter and hotAdapter are
        // assigned here and the later null-safe calls would otherwise drop the data silently.
        initAdapter()
        initListener()
        val list = SearchHistoryUtil.queryValues(mContext, "search_history_product")
        adapter?.setNewData(list)
        requestHotSearch()
    }
    private fun initListener() {
        // The cancel button turns into a search button while there is input
        requireView().findViewById<EditText>(R.id.search_edit)?.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Blank covers whitespace-only input, so "  " keeps the label "取消" and the button
                // still closes the screen.
                if (s!!.isNotBlank()) {
                    requireView().findViewById<TextView>(R.id.cancel_tv).text="搜索"
                }else{
                    requireView().findViewById<TextView>(R.id.cancel_tv).text="取消"
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        requireView().findViewById<EditText>(R.id.search_edit)?.setOnEditorActionListener(object :TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Handles both the search key and Enter (IME_NULL), but only when a KeyEvent
                // accompanies the action.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        if (!requireView().findViewById<EditText>(R.id.search_edit).text.isNullOrBlank()) {
                            val text = requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                            // Trims spaces and control characters at both ends, e.g. " aspirin\n"
                            // becomes "aspirin".
                            jumptoProduct(text.trim { it <= ' ' })
                        } else {
                            ToastUtils.showToast(activity, "请输入搜索内容", true)
                        }
                    }
                }
                // Returning false marks the action as not consumed, so default editor handling
                // still runs.
                return false
            }

        })
        requireView().findViewById<TextView>(R.id.cancel_tv).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // The label is the only state here: afterTextChanged sets it to "搜索" only while
                // the field holds more than spaces, so these two strings must stay identical.
                if (requireView().findViewById<TextView>(R.id.cancel_tv)?.text == "搜索") {
                    val text=requireView().findViewById<EditText>(R.id.search_edit)?.text.toString()
                    // The label check guarantees the field held a non-blank character, so the
                    // trimmed term is never empty.
                    jumptoProduct(text.trim { it <= ' ' })
                }else{
                    activity?.finish()
                }
            }

        })
    }


    private fun requestHotSearch() {
        // The loading dialog is hidden in both the success and error callbacks, so a failed
        // request does not leave it showing. AutoDispose ties the subscription to scopeProvider.
        showLoadingDialog()
        HQYYRest.getInstance().create(HQYYApi::class.java).getSeachHotData()
            .compose(RxSchedulers.compose())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({ data ->
                hideLoadingDialog()
                // Replaces the whole hot list, which is what lets tv_change fetch a fresh set.
                hotAdapter?.setNewData(data)
            }, {
                hideLoadingDialog()
            })
    }
    override fun onStartLoad() {

    }

    private fun initAdapter() {
        // This is the fragment's own recycler; the header's keyword recycler is looked up with the
        // uikit R class instead.
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager= LinearLayoutManager(mContext)
        adapter = HistorySearchAdapter()
        adapter?.addHeaderView(getHeadView())
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter=adapter
        adapter?.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener{
            override fun onItemChildClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                when (view!!.id) {
                    R.id.iv_delete -> {
                        // Deletes the term from storage first, then from the in-memory list, and
                        // redraws the whole list.
                        val value:String = adapter!!.data[position] as String
                        SearchHistoryUtil.deleteOneValuse(mContext, value, "search_history_product")
                        adapter!!.data.removeAt(position)
                        adapter!!.notifyDataSetChanged()
                    }
                }
            }

        })
        adapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // History rows hold the stored term itself, so tapping one re-runs that search
                // unchanged.
                val value:String = adapter!!.data[position] as String
                jumptoProduct(value)
            }

        })
    }


    private fun jumptoProduct(search:String?){
        val intent = Intent(activity, ProductLibraryActivity::class.java)
        intent.putExtra("searchStr", search)
        // Ordering: post the event, start the activity, then record history. addValue still runs
        // when activity is null and no screen opens.
        EventBus.getDefault().post(AnyEventProduct())
        activity?.startActivity(intent)
        SearchHistoryUtil.addValue(mContext, search, "search_history_product")
    }
    private fun getHeadView(): View {
        val headView = View.inflate(mContext, R.layout.head_hot_search, null)
        // Inflating with a null parent gives no layout params. MATCH_PARENT width gives the flow
        // layout the full row to wrap chips across.
        headView.layoutParams= ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val recyclerView:NestRecyclerView = headView.findViewById(com.lanrenia.medicine.uikit.R.id.recycler_view)
        recyclerView.layoutManager=FlowLayoutManager()
        hotAdapter= HotSearchAdapter()
        recyclerView.adapter=hotAdapter

        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect?, view: View?, parent: RecyclerView?, state: RecyclerView.State?) {
                super.getItemOffsets(outRect, view, parent, state)
                // Six dp on every side leaves 12dp between neighbouring keyword chips.
                outRect?.left=UIUtils.dip2px(6)
                outRect?.right=UIUtils.dip2px(6)
                outRect?.top=UIUtils.dip2px(6)
                outRect?.bottom=UIUtils.dip2px(6)
            }

        })
        hotAdapter?.setOnItemClickListener(object :BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // Hot items are SearchHotBean objects, and only their Keyword is used as the
                // search term.
                val bean:SearchHotBean = adapter!!.data[position] as SearchHotBean
                jumptoProduct(bean.Keyword)
            }

        })
        tv_change = headView.findViewById(R.id.tv_change)
        tv_delete = headView.findViewById(R.id.tv_delete)
        tv_change?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                requestHotSearch()
            }
        })
        tv_delete?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                // Clears both storage and the displayed rows. The hot keyword header stays visible
                // because it is attached separately from the data.
                SearchHistoryUtil.deleteValues(mContext, "search_history_product")
                adapter?.setNewData(null)
            }
        })
        return headView
    }

}
