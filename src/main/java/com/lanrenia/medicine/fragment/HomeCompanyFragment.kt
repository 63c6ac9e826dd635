/*
 * Loads the company tab options from the server and builds a tab strip over a view pager from
 * them, with one CompanyListFragment per option. initView creates the CompanyTabAdapter, links the
 * tabs to the pager, sets up pull-to-refresh and sends the first request. Each response, from the
 * first load or a refresh, replaces both the titles and the fragments. initData does nothing.
 */
package com.lanrenia.medicine.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.SwipeRefreshLayout
import android.text.TextUtils
import android.view.View
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.CompanyTabAdapter
import com.lanrenia.medicine.bean.TabOptionsBean
import com.lanrenia.medicine.utils.ToastUtils
import kotlinx.android.synthetic.main.fragment_home_company.*

class HomeCompanyFragment : BaseNewFragment(), SwipeRefreshLayout.OnRefreshListener {

    companion object {
        val TAG: String = HomeCompanyFragment::class.java.simpleName
    }

    private var adapter: CompanyTabAdapter? = null

    override fun initView(view: View?) {
        super.initView(view)
        initAdapter()
        swipe_refresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimaryDark)
        swipe_refresh.setOnRefreshListener(this)
        // The tab request starts here when the view is built, not in initData.
        requestTabTitle()
    }

    private fun initAdapter() {
        adapter = CompanyTabAdapter(childFragmentManager)
        // The tabs are linked to the pager before the adapter is set, and the titles come from the
        // pager's adapter.
        tabLayout.setupWithViewPager(view_page)
        view_page.adapter = adapter
    }

    private fun requestTabTitle() {
        startRefresh()
        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getCompanyTabTitle().compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    endRefresh()
                    // The titles and fragments are built from the same list in the same order, so
                    // tab i matches fragment i. An empty or null OptionName becomes "", which
                    // keeps the two lists the same length.
                    adapter?.setNewData(it?.map {
                        if (TextUtils.isEmpty(it.OptionName)) {
                            ""
                        } else {
                            it.OptionName!!
                        }
                    }, getFragmentList(it))
                    // UIUtils.reflex runs after the new data is set, so it works on the tabs that
                    // were just created.
                    UIUtils.reflex(tabLayout)
                }, {
                    endRefresh()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                })
    }

    // Each option gets a new CompanyListFragment with its Id as the "id" argument. A null list
    // gives an empty list.
    private fun getFragmentList(it: List<TabOptionsBean>?): MutableList<Fragment> {
        val list = arrayListOf<Fragment>()
        it?.forEach {
            val companyListFragment = CompanyListFragment()
            val bundle = Bundle()
            bundle.putString("id", it.Id)
            companyListFragment.arguments = bundle
            list.add(companyListFragment)
        }
        return list
    }

    override fun onStartLoad() {
    }

    override fun startRefresh() {
        super.startRefresh()
        swipe_refresh.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh.isRefreshing = false
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_home_company
    }

    override fun onRefresh() {
        requestTabTitle()
    }


    override fun initData() {

    }

}
