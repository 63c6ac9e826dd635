/*
 * Shows a paged list of agents loaded from the server, with pull-to-refresh, scroll-to-end paging
 * and tap-to-open details. initView sets up the refresh colours, the listener and the adapter, and
 * initData then asks for the first page. Refresh and load-more share the map and curpage fields:
 * each request rebuilds the map, turns it into JSON, passes it through AesUtils.AesString and
 * sends it to getHomeAgent. A refresh replaces the list. A load-more appends to it, and on failure
 * it rolls the page back. Tapping a row opens UserDetailActivity for that agent.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.UserDetailActivity
import com.lanrenia.medicine.adapter.HomeAgentAdapter
import com.lanrenia.medicine.bean.HomeAgentBean
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_company_list.*

class HomeAgentFragment : BaseNewFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        val TAG: String = HomeAgentFragment::class.java.simpleName
    }

    override fun onStartLoad() {
    }


    override fun initData() {
        requsetData()
    }

    // Clears and refills the shared map so no old keys stay in it, which means curpage must
    // already hold its new value. For example, curpage 3 gives {"curpage":"3","pagesize":"10"}.
    private fun getAos() {
        map.run {
            clear()
            put("curpage", curpage.toString())
            put("pagesize", "10")
        }

    }

    override fun initView(view: View?) {
        super.initView(view)
        swipe_refresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark)
        swipe_refresh.setOnRefreshListener(this)
        initAdapter()
    }

    private fun initAdapter() {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        adapter = HomeAgentAdapter()

        recycler_view.adapter = adapter

        // Passing recycler_view ties the load-more trigger to this list, so loadmoreData runs when
        // the user scrolls to the end.
        adapter?.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            loadmoreData()
        }, recycler_view)

        adapter?.setOnItemClickListener { quickAdapter, view, position ->
            run {
                // The adapter hands back untyped data, so the row at this position is cast to
                // HomeAgentBean to read its name and id.
                val homeAgentBean = quickAdapter!!.data[position] as HomeAgentBean

                val intent = Intent(activity, UserDetailActivity::class.java)
                intent.putExtra("info", 10)
                intent.putExtra("nickname", homeAgentBean.RealName)
                intent.putExtra("touserid", homeAgentBean.UserId)
                startActivity(intent)

            }
        }
    }

    private fun loadmoreData() {
        // The page number goes up before the map is built, so the request asks for the next page.
        // The error handler below moves it back.
        curpage++
        getAos()
        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        val data = AesUtils.AesString(Gson().toJson(map))
        api.getHomeAgent(data).compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    // A null or empty page ends paging through loadMoreEnd. Only a page that is
                    // not empty is appended.
                    if (it.isNullOrEmpty()) {
                        adapter?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreComplete()
                        adapter?.addData(it)
                    }
                }, {
                    // On failure, the load-more row offers a retry of the same page.
                    curpage--
                    adapter?.loadMoreFail()
                })
    }

    private fun requsetData() {
        startRefresh()
        // Resetting to 1 before getAos means a refresh always asks for the first page, however far
        // load-more has gone.
        curpage = 1
        getAos()

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        val data = AesUtils.AesString(Gson().toJson(map))
        api.getHomeAgent(data).compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    endRefresh()
                    // setNewData replaces the whole list, which drops any pages that load-more
                    // appended.
                    adapter?.setNewData(it)
                }, {
                    endRefresh()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_company_list
    }

    // The map is reused by every request and is cleared each time.
    private val map = HashMap<String, String>()
    private var adapter: HomeAgentAdapter? = null
    private var curpage = 1

    override fun onRefresh() {
        requsetData()
    }

    override fun startRefresh() {
        super.startRefresh()
        swipe_refresh.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh.isRefreshing = false
    }
}
