/*
 * Shows a paged list of recent visit records from the server, with a type filter, a name search,
 * pull-to-refresh, a mark-all-read action, per-item mark-read, and a phone call to each visitor.
 * Every list request is built by buildParams into the shared map from pageNo, leixin, proname and
 * pcusername, then serialized with Gson and passed through AesUtils.AesString before sending.
 * requestData reloads from page 1 and replaces the list, while loadMoreData steps pageNo forward
 * and appends to it. initView reads the intent extras and the username before it calls
 * initAdapter, initListener and requestData, so the first request already carries the incoming
 * filter.
 */
package com.lanrenia.medicine.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.AppUtils
import com.lanrenia.common.utils.PermissionActivity
import com.lanrenia.common.utils.PermissionCallback
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.VisitBean
import com.lanrenia.medicine.customview.SinglePopWindow
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

/**
 * desc   : 最近来访
 */
class RecentVisitRecordActivity : BaseNewActivity(), SwipeRefreshLayout.OnRefreshListener {

    /**
     * Read from the "user_info" preferences in initView, falling back to "" when no username is
     * stored, and sent with both the list and the mark-all-read requests.
     */
    private var pcusername: String? = null
    /**
     * Index into filterData for the current type filter, passed to the popup so it opens on the
     * current choice.
     */
    private var selectPosition: Int = 0
    private val adapter: VisitRecordAdapter by lazy { VisitRecordAdapter() }
    /**
     * One map reused by every list request; buildParams clears it each time, so a filter that was
     * removed does not linger from the previous call.
     */
    private var map = HashMap<String, Any?>()
    /**
     * One-based page counter that buildParams sends as curpage.
     */
    private var pageNo = 1
    /**
     * Blank means no type filter; the only non-blank value this class assigns is "1".
     */
    private var leixin: String? = ""
    private var proname: String? = ""

    private val hqyyApi = HQYYRest.getInstance().create(HQYYApi::class.java)
    /**
     * The order matters, because the popup position decides leixin: 0 clears it and any other
     * position sets "1".
     */
    private var filterData = arrayListOf("全部", "红包产品")

    override fun getLayoutId(): Int {
        return R.layout.activity_resent_visit_record
    }

    override fun initTitle() {
        super.initTitle()
        val tvTitle: TextView = findViewById(R.id.tv_title)
        tvTitle.text = "最近来访"
        val tvRight: TextView = findViewById(R.id.tv_right)
        // tv_right becomes the mark-all-read button, and its click handler is attached in
        // initListener.
        tvRight.visibility = View.VISIBLE
        val tvLookAll: TextView = findViewById(R.id.tv_right)
        tvLookAll.text = "标记全部已读"
    }

    private fun buildParams() {
        //"leixin", "proname", "pcusername", "pagesize", "curpage"
        map.clear()
        map["curpage"] = pageNo
        // Fixed page size of 10, which loadMoreData relies on when it walks through pages.
        map["pagesize"] = 10
        map["pcusername"] = pcusername
        // Blank filters are left out of the map rather than sent empty; for example, leixin ""
        // with proname "abc" gives {curpage=1, pagesize=10, pcusername, proname="abc"}.
        if (!leixin.isNullOrBlank()) {
            map["leixin"] = leixin
        }
        if (!proname.isNullOrBlank()) {
            map["proname"] = proname
        }
    }

    override fun initView() {
        super.initView()
        pcusername = getSharedPreferences("user_info", Context.MODE_PRIVATE).getString("username", "")
        leixin = intent.getStringExtra("leixin")
        proname = intent.getStringExtra("proname")
        // An incoming "1" also sets the label and selectPosition, so the popup opens on "红包产品" to
        // match the active filter.
        if ("1" == leixin) {
            val tvFilter: TextView = findViewById(R.id.tv_filter)
            tvFilter.text = "红包产品"
            selectPosition = 1
        }
        if (proname.isNullOrBlank().not()) {
            val etSearch: EditText = findViewById(R.id.et_search)
            etSearch.setText(proname)
        }

        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefresh.setOnRefreshListener(this)

        // The adapter has to be attached before requestData, because the response is handed to
        // this adapter.
        initAdapter()
        initListener()
        requestData()
    }

    private fun initListener() {
        val etSearch: EditText = findViewById(R.id.et_search)
        etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // The trimmed text replaces proname. An empty box clears the name filter,
                    // because buildParams skips blank values.
                    proname = v.text.toString().trim()
                    requestData()
                    AppUtils.hindSoftInputWindow(this@RecentVisitRecordActivity)
                }
                // Returning false leaves the key event unconsumed, so the editor still runs its
                // default action handling.
                return false
            }
        })

        val filter = findViewById<LinearLayout>(R.id.ll_filter)
        filter.setOnClickListener {
            // A new popup is built on each click and preselected with the current selectPosition.
            val window = SinglePopWindow(this@RecentVisitRecordActivity, filterData)
            window.setSelectedPosition(selectPosition)
            window.showAsDropDown(findViewById(R.id.ll_filter))
            window.setOnSettingSingleListener(object : SinglePopWindow.SettingSingleListener {
                override fun onSettingSingle(position: Int) {
                    selectPosition = position
                    val tvFilter: TextView = findViewById(R.id.tv_filter)
                    tvFilter.text = filterData[position]
                    // Position 0 ("全部") clears the filter; buildParams then drops the blank leixin.
                    // Any other position sends "1".
                    leixin = if (position == 0) "" else "1"
                    requestData()
                }
            })
        }


        val lookAll: TextView = findViewById(R.id.tv_right)
        lookAll.setOnClickListener {
            showLoadingDialog()
            val lookAllParams = HashMap<String, Any?>()
            lookAllParams["pcusername"] = pcusername
            hqyyApi.lookAllVisit(AesUtils.AesString(Gson().toJson(lookAllParams)))
                    .compose(RxSchedulers.compose())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(Consumer {
                        hideLoadingDialog()
                        ToastUtils.showToast(GlobalApplication.getContext(), "全部标记已读成功", false)
                        // On success the loaded items are marked read locally and redrawn instead
                        // of reloading the list from the server.
                        for (item in adapter.data) {
                            item.IsLook = true
                        }
                        adapter.notifyDataSetChanged()
                    }, Consumer {
                        hideLoadingDialog()
                        ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                    })
        }
    }

    /**
     * Every full reload goes back to page 1. pageNo is reset before buildParams so that the map
     * carries curpage 1, and setNewData replaces the list rather than appending to it.
     */
    private fun requestData() {
        startRefresh()
        pageNo = 1
        buildParams()
        hqyyApi.getVisitRecord(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    endRefresh()
                    // The empty layout is set on each successful load, so an empty result shows
                    // the placeholder instead of a blank list.
                    adapter.setEmptyView(View.inflate(mContext, R.layout.page_empty, null))
                    // setNewData replaces any items from earlier pages and starts load-more again
                    // from this first page.
                    adapter.setNewData(it)
                }, Consumer {
                    endRefresh()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                })

    }

    private fun initAdapter() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = adapter
        adapter.setOnItemChildClickListener(object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // The cast assumes every item in the adapter is a VisitBean.JsonData, which is
                // what the list responses supply.
                val item = baseQuickAdapter.data[position] as VisitBean.JsonData
                when (view!!.id) {
                    R.id.content -> {
                        //标记已读
                        requestLookOne(item.id)
                        item.setIsLook(true)
                        //跳转详情
                        val intent = Intent(mContext, ChatUserdetailActivity::class.java)
                        intent.putExtra("fuserid", "" + item.userId)
                        mContext.startActivity(intent)
                        baseQuickAdapter.notifyItemChanged(position)
                    }
                    R.id.call_lin -> {
                        // The call is placed only after CALL_PHONE is granted; if it is denied,
                        // noPermission does nothing.
                        PermissionActivity.request(this@RecentVisitRecordActivity, arrayOf(Manifest.permission.CALL_PHONE), "permission_call_phone", object : PermissionCallback {
                            override fun hasPermission() {
                                //拨打电话
                                val intent = Intent()
                                intent.action = Intent.ACTION_CALL
                                // The number is put into a "tel:" URI, and ACTION_CALL dials it
                                // directly rather than opening the dialer.
                                intent.data = Uri.parse("tel:" + item.linkTel)
                                startActivity(intent)
                            }

                            override fun noPermission() {

                            }
                        })
                    }
                }
            }
        })
        // Registering with recyclerView lets the adapter call loadMoreData when the user scrolls
        // to the end of the list.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMoreData()
            }
        }, recyclerView)
    }

    private fun loadMoreData() {
        // The page number is advanced before the parameters are rebuilt, because buildParams reads
        // pageNo; if the request fails it is stepped back, so a retry asks for the same page
        // again.
        pageNo++
        buildParams()
        hqyyApi.getVisitRecord(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    // A null or empty page stops further load-more calls; with 25 records, pages 1
                    // and 2 return 10 each, page 3 returns 5, and page 4 returns nothing, which
                    // calls loadMoreEnd.
                    if (it.isNullOrEmpty()) {
                        adapter.loadMoreEnd()
                    } else {
                        adapter.loadMoreComplete()
                        adapter.addData(it)
                    }
                }, Consumer {
                    adapter.loadMoreFail()
                    pageNo--
                })
    }

    private fun requestLookOne(id: Int) {
        val params = HashMap<String, Any?>()
        // The id is sent as a string in the encrypted JSON, in the same form as the other
        // requests.
        params["id"] = id.toString()
        hqyyApi.changeLookRead(AesUtils.AesString(Gson().toJson(params)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {}, Consumer {
                    // Success needs no handling here, because the caller has already updated the
                    // item.
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                })
    }

    override fun onRefresh() {
        requestData()
    }

    override fun startRefresh() {
        // After the base behaviour runs, the swipe spinner is also shown; the safe call skips this
        // step when the layout has no swipe_refresh view.
        super.startRefresh()
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefresh?.let {
            it.isRefreshing = true
        }
    }

    override fun endRefresh() {
        // This mirrors startRefresh and runs on both success and failure of requestData, so the
        // spinner always stops after a reload.
        super.endRefresh()
        val swipeRefresh = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)
        swipeRefresh?.let {
            it.isRefreshing = false
        }
    }

}
