/*
 * Loads one unpaged list of ZSBean items from getHomeZSData into a HomeZSAdapter with
 * pull-to-refresh, and opens ProductDetailNewActivity for a tapped item. initData and onRefresh
 * both go through requestData, which raises the refresh indicator, replaces the adapter's rows on
 * success and attaches a footer that opens ProductLibraryActivity. Tapping an item also records
 * its id in a per-user set through SpUtils before the detail screen starts.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.SpUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.ProductDetailNewActivity
import com.lanrenia.medicine.activity.ProductLibraryActivity
import com.lanrenia.medicine.adapter.HomeZSAdapter
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.ZSBean
import com.lanrenia.medicine.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_company_list.*

class HomeZSListFragment : BaseNewFragment(), SwipeRefreshLayout.OnRefreshListener {

    private var adapter: HomeZSAdapter? = null

    override fun initData() {
        requestData()
    }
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
                // The adapter here is the listener's parameter, typed over Any, so the item is
                // cast to ZSBean.
                val data = adapter.data[position] as ZSBean
                // The read set under App.userId is copied into a mutable set, extended with the
                // tapped id and saved back; notifyItemChanged then rebinds the row.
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
                // Replaces the full image string put above with its first "|"-separated part, e.g.
                // "x.png|y.png" gives "x.png"; a null image keeps the earlier extra.
                data.image?.let {
                    intent.putExtra("image", it.split("\\|".toRegex()).toTypedArray()[0])
                }
                startActivity(intent)
            }

        })

    }

    private fun requestData() {
        // The indicator is raised here before the call, so it also shows on the first load, not
        // only after a pull.
        startRefresh()
        // A new HQYYApi is created on each call; there is no paging, so the whole list arrives in
        // one response.
        HQYYRest.getInstance().create(HQYYApi::class.java).getHomeZSData("")
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(
                        { data ->
                            endRefresh()
                            // The footer is attached only after a successful load, so a failed
                            // first load shows no library link.
                            adapter?.setFooterView(getFootView())
                            adapter?.setNewData(data)
                        },
                        { t ->
                            endRefresh()
                            // On failure the indicator is cleared and the error message toasted;
                            // rows already shown stay.
                            ToastUtils.showToast(GlobalApplication.getContext(), t.message, false)
                        })
    }

    private fun getFootView(): View {
        // A fresh footer view is inflated on each successful load, and a tap anywhere on it opens
        // ProductLibraryActivity.
        val view = View.inflate(mContext, R.layout.home_zs_foot, null)
        view.setOnClickListener {
            startActivity(Intent(activity, ProductLibraryActivity::class.java))
        }
        return view
    }


    override fun onRefresh() {
        requestData()
    }

    override fun startRefresh() {
        super.startRefresh()
        swipe_refresh.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh.isRefreshing = false
    }

    companion object {
        val TAG = HomeZSListFragment::class.java.simpleName
    }

    override fun getLayoutId() = R.layout.fragment_company_list

    override fun onStartLoad() {

    }
}
