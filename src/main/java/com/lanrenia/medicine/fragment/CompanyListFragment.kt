/*
 * Lists companies in a two-column grid for one option id, fetched page by page. requestData loads
 * page 1 and replaces the adapter's data, while the adapter's load-more callback advances curpage
 * and appends the next page. Both paths rebuild the shared map via getAos and send it as Gson JSON
 * passed through AesUtils.AesString. Both also tie the subscription to the fragment's scope with
 * AutoDispose.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.graphics.Rect
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.CompanyProductListActivity
import com.lanrenia.medicine.activity.LoginActivity
import com.lanrenia.medicine.adapter.CompanyListAdapter
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.HomeCompanyBean
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import kotlinx.android.synthetic.main.fragment_company_list.*

import java.util.HashMap

class CompanyListFragment : BaseNewFragment() {


    private var adapter: CompanyListAdapter? = null
    /**
     * Page number sent with each request. It is reset to 1 on refresh and advanced before each
     * load-more.
     */
    private var curpage = 1
    /**
     * Request parameters shared by both loaders. getAos clears and refills the map, so it holds
     * only the latest page's values.
     */
    private val map = HashMap<String, String>()
    /**
     * Stays empty when the fragment has no arguments, and is sent as optionid.
     */
    private var id = ""
    override fun initData() {
        arguments?.let {
            id = it.getString("id")
        }
        requestData()
    }

    private fun requestData() {
        // Resetting first means a refresh restarts at page 1, even after several load-mores.
        curpage = 1
        getAos()

        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getCompanyList(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    refreshUI(it)
                }, {
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, true)
                })
    }

    private fun refreshUI(it: ArrayList<HomeCompanyBean>?) {
        // setNewData replaces the list rather than appending, so a refresh drops earlier pages.
        adapter?.setNewData(it)
    }

    private fun getAos() {
        map.clear()
        map["curpage"] = curpage.toString()
        map["pagesize"] = "10"
        map["optionid"] = id
    }

    override fun onStartLoad() {

    }

    override fun initView(view: View) {
        super.initView(view)
        // the host's pull refreshes the tabs; this list's own would spin with no listener
        swipe_refresh.isEnabled = false
        initAdapter()
    }

    private fun initAdapter() {
        recycler_view.layoutManager = GridLayoutManager(mContext, 2)
        adapter = CompanyListAdapter()
        recycler_view.adapter = adapter
        adapter?.setOnLoadMoreListener(
                {
                    loadMoreData()
                }, recycler_view)

        adapter?.setOnItemClickListener { adapter, view, position ->
            val getdatabean = adapter.data[position] as HomeCompanyBean
            // Logged-out users are sent to login in a fresh task that clears the back stack, and
            // no product list opens.
            if(!App.islogin){
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                return@setOnItemClickListener
            }
            val intent = Intent(context, CompanyProductListActivity::class.java)
            // If Information is null, all three extras are null.
            intent.putExtra("company_username", getdatabean.Information?.PcUsername)
            intent.putExtra("title",getdatabean.Information?.company)
            intent.putExtra("image",getdatabean.Information?.comp_logo)
            context!!.startActivity(intent)
        }
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                super.getItemOffsets(outRect, itemPosition, parent)
                val lp = outRect
                // With two spans, even positions sit in the left column. Position 4 gets 6dp left
                // and 3dp right, and position 5 gets 3dp left and 6dp right. This gives 6dp outer
                // margins and a 6dp gap between the columns.
                if (itemPosition % 2 == 0) {
                    lp?.left = UIUtils.dip2px(6)
                    lp?.right = UIUtils.dip2px(3)
                } else {
                    lp?.left = UIUtils.dip2px(3)
                    lp?.right = UIUtils.dip2px(6)
                }
                lp?.bottom = UIUtils.dip2px(6)
            }
        })
    }

    override fun getLayoutId() = R.layout.fragment_company_list

    private fun loadMoreData() {
        // The page is advanced before the request, so with page 1 loaded the next call asks for
        // page 2. A failed load leaves curpage advanced.
        curpage += 1
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getCompanyList(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    //加载更多添加数据
                    if (it.isNullOrEmpty()) {
                        // A null or empty page is treated as the end, so the adapter stops
                        // triggering load-more.
                        adapter?.loadMoreEnd()
                        return@subscribe
                    }
                    adapter?.loadMoreComplete()
                    adapter?.addData(it)
                }, {
                    // Errors also end paging, in addition to showing the message.
                    adapter?.loadMoreEnd()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, true)
                })
    }
}
