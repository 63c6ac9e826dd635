/*
 * Shows a paged, searchable list of medical articles for the category id passed in the fragment
 * arguments, and opens a tapped article in WebBaseActivity. requestData (first load,
 * pull-to-refresh, search) and loadMoreData (scroll paging) both rebuild the shared request map
 * through getAos and send it as JSON passed through AesUtils.AesString. curpage must be set before
 * getAos runs, because getAos copies its current value into the map. Results replace the adapter
 * contents on a fresh load and are appended on a load-more.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.WebBaseActivity
import com.lanrenia.medicine.adapter.MedicalInfoAdapter
import com.lanrenia.medicine.bean.MedicalInfoBean
import com.lanrenia.medicine.utils.AesUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_medical_info.*

class MedicalInfoFragment : BaseNewFragment(), SwipeRefreshLayout.OnRefreshListener {

    // Created in initAdapter, so it is still null if a request returns before the view is set up.
    private var adapter: MedicalInfoAdapter? = null

    private var sortId: String? = null
    // One-based page number: requestData resets it to 1, loadMoreData steps it up, and it steps
    // back down on a failed load-more.
    private var curpage = 1
    private var keyword = ""
    // Request parameters shared by both requests, cleared and refilled by getAos before each call.
    private val map = HashMap<String, String?>()

    override fun getLayoutId(): Int {
        return R.layout.fragment_medical_info
    }

    /**
     * 执行初始化之后的拉取数据请求
     */
    override fun initData() {
        // sortId stays null when no arguments or no "id" entry were supplied.
        val bundle = arguments
        if (bundle != null) {
            sortId = bundle.getString("id")
        }
        requestData()
    }

    // Starts over from page 1 with the current keyword and shows the refresh spinner until the
    // response or error arrives.
    private fun requestData() {
        curpage = 1
        getAos()
        startRefresh()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getMedicalInfoData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(Consumer{ collection ->
            endRefresh()
            // The page_empty view is installed before the new data, so a successful but empty
            // result shows that page instead of a blank list.
            adapter?.emptyView = View.inflate(mContext, R.layout.page_empty, null)
            adapter?.setNewData(collection)
        }, Consumer{
            endRefresh()
        })
    }

    override fun onStartLoad() {
    }

    override fun initView(view: View?) {
        super.initView(view)
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark)
        initAdapter()
        initListener()
    }

    private fun initListener() {
        search_edit?.setOnEditorActionListener(object : TextView.OnEditorActionListener{
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED
                        || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Searches only when a KeyEvent comes with the action; actions delivered with
                    // a null event do nothing here.
                    if (event != null) {
                        //正式发起网络请求
                        keyword = search_edit.text.toString().trim()
                        requestData()
                    }
                }
                // Returning false leaves the action unconsumed, so the default editor handling
                // still runs.
                return false
            }
        })
        tv_search.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                //正式发起网络请求
                keyword = search_edit.text.toString().trim()
                requestData()
            }
        })
    }

    private fun initAdapter() {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        adapter = MedicalInfoAdapter()
        recycler_view.adapter = adapter
        // The adapter calls this when the list is scrolled to its end, until loadMoreEnd has been
        // called.
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener{
            override fun onLoadMoreRequested() {
                loadMoreData()
            }
        }, recycler_view)
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val bean = adapter.data[position] as MedicalInfoBean
                val intent = Intent(mContext, WebBaseActivity::class.java)
                intent.putExtra("title", bean.Artcle_title)
                intent.putExtra("type", "medical")
                // The article page is loaded by URL built from the category id and the tapped
                // article's Artcle_id.
                intent.putExtra("url", HQYYRest.BASE_URL + "artcle/artcleinfo?sortid=$sortId&id=${bean.Artcle_id}")
                mContext.startActivity(intent)
            }
        }
    }

    // Requests the next page with the same sortid and keyword as the last fresh load.
    private fun loadMoreData() {
        curpage++
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getMedicalInfoData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(Consumer{ collection ->
            if (collection == null || collection.isEmpty()){
                // Paging stops only on an empty page: with 23 results, pages of 10, 10 and 3
                // arrive, and a fourth request returning nothing ends loading.
                adapter?.loadMoreEnd()
            }else {
                adapter?.loadMoreComplete()
                adapter?.addData(collection)
            }
        }, Consumer{
            // The failed page is asked for again when the user taps the load-more row.
            curpage--
            adapter?.loadMoreFail()
        })
    }

    // Page size is fixed at 10; keyword is whatever was last entered, so a refresh keeps the
    // current search.
    private fun getAos() {
        map.clear()
        map["curpage"] = curpage.toString()
        map["pagesize"] = "10"
        map["sortid"] = sortId
        map["keyword"] = keyword
    }

    // Pull-to-refresh reloads from page 1, dropping the pages loaded so far.
    override fun onRefresh() {
        requestData()
    }

    override fun startRefresh() {
        super.startRefresh()
        // Shows the pull-down spinner on top of the base class refresh handling so programmatic
        // loads also show it.
        swipe_refresh?.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh?.isRefreshing = false
    }

}
