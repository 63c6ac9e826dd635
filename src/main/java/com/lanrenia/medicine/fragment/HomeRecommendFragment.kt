/*
 * Shows a paged, pull-to-refresh list of ZSBean items from getHomeRecommendData and opens
 * ProductDetailNewActivity when one is tapped. initView wires the SwipeRefreshLayout and the
 * adapter, initData runs the first requestData, and scrolling to the end runs loadMoreData. Both
 * loaders share pageNo and map: getAos rebuilds map from pageNo, and the map is then serialized by
 * Gson and passed through AesUtils.AesString as the request argument. A refresh resets to page 1
 * and replaces the rows, while load-more appends to them.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v4.util.ArrayMap
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.SpUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.ProductDetailNewActivity
import com.lanrenia.medicine.adapter.HomeZSAdapter
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.ZSBean
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_company_list.*

class HomeRecommendFragment : BaseNewFragment(), SwipeRefreshLayout.OnRefreshListener {

    private var adapter: HomeZSAdapter? = null

    // One-based page index: requestData resets it to 1, and loadMoreData raises it before building
    // the request and lowers it again on error.
    private var pageNo = 1

    // Shared request body for both loaders; getAos clears and refills it, so it must run after
    // pageNo is set.
    private val map = ArrayMap<String, Any>()

    // Request parameters for the current page
    private fun getAos() {
        map.clear()
        map["curpage"] = pageNo
        map["pagesize"] = 20
        map["subject"] = ""
        map["leixin"] = "2"
        map["province"] = ""
        map["city"] = ""
    }

    override fun initData() {
        requestData()
    }

    private val hqapi = HQYYRest.getInstance().create(HQYYApi::class.java)
    override fun initView(view: View) {
        super.initView(view)
        swipe_refresh.setOnRefreshListener(this)
        swipe_refresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark)
        initAdapter()
    }

    private fun initAdapter() {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        adapter = HomeZSAdapter()
        recycler_view.adapter = adapter
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View?, position: Int) {
                // The listener receives the adapter typed over Any, so the row's item has to be
                // cast back to ZSBean.
                val data = adapter.data[position] as ZSBean
                // Ids of opened items are kept as a string set stored under App.userId; the tapped
                // id is merged into a copy and saved, and notifyItemChanged then rebinds that row.
                val sp = SpUtils.getSet(GlobalApplication.getContext(), App.userId)
                val readSets = mutableSetOf<String>()
                //不能直接addAll进去，不可修改的类型
                if (sp != null) {
                    readSets.addAll(sp)
                }
                readSets.add(data.id.toString())
                SpUtils.saveSet(GlobalApplication.getContext(), App.userId, readSets)
                adapter.notifyItemChanged(position)
                val intent = Intent(activity, ProductDetailNewActivity::class.java)
                intent.putExtra("proid", data.id?.toInt())
                intent.putExtra("name", data.Subject)
                intent.putExtra("image", data.image)
                intent.putExtra("muser", data.PcUsername)
                intent.putExtra("isRedpacket", data.isRedpacket)
                // Overwrites the "image" extra set above with the part before the first "|", e.g.
                // "a.jpg|b.jpg" becomes "a.jpg"; a null image leaves the earlier extra as it was.
                data.image?.let {
                    intent.putExtra("image", it.split("\\|".toRegex()).toTypedArray()[0])
                }
                startActivity(intent)
            }

        })

        adapter?.setOnLoadMoreListener({
            loadMoreData()
        }, recycler_view)

    }

    private fun loadMoreData() {
        // Raised before getAos so the map carries the next page, e.g. 2 becomes 3.
        pageNo++
        getAos()
        hqapi.getHomeRecommendData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(
                        { data ->
                            if (data == null || data.isEmpty()) {
                                // A null or empty page means the list is finished; passing true
                                // hides the load-more footer.
                                adapter?.loadMoreEnd(true)
                            } else {
                                for (bean in data) {
                                    // Each bean's time is blanked before display, as in
                                    // requestData.
                                    bean.time = ""
                                }
                                adapter?.loadMoreComplete()
                                adapter?.addData(data)
                            }

                        },
                        {
                            adapter?.loadMoreFail()
                            // Undoes the increment so a retry asks for the same page: a failed
                            // page 3 leaves pageNo at 2, and the next load-more requests 3 again.
                            pageNo--
                        })
    }

    private fun requestData() {
        // Refresh always starts over at page 1, and setNewData below replaces the rows instead of
        // appending.
        pageNo = 1
        getAos()
        hqapi.getHomeRecommendData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(
                        { data ->
                            endRefresh()
                            for (bean in data) {
                                bean.time = ""
                            }
                            adapter?.setNewData(data)
                        },
                        { t ->
                            endRefresh()
                            // On error the spinner stops and the message is toasted; the current
                            // rows are kept.
                            ToastUtils.showToast(GlobalApplication.getContext(), t.message, false)
                        })
    }


    override fun onRefresh() {
        requestData()
    }

    override fun startRefresh() {
        super.startRefresh()
        // requestData here calls only endRefresh, so the indicator appears only when the user's
        // pull gesture raises it, not on the first load.
        swipe_refresh.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh.isRefreshing = false
    }

    companion object {
        val TAG = HomeRecommendFragment::class.java.simpleName
    }

    override fun getLayoutId() = R.layout.fragment_company_list

    override fun onStartLoad() {

    }
}
