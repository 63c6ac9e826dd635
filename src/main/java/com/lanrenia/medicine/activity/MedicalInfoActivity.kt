/*
 * Shows a medical-news screen whose tabs come from the server. initView first wires a
 * CompanyTabAdapter between the TabLayout and the ViewPager, then requests the tab list. On
 * success, each tab entry yields one title and one MedicalInfoFragment carrying that entry's
 * sortid, and both lists are handed to the adapter together.
 */
package com.lanrenia.medicine.activity

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.widget.TextView

import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.CompanyTabAdapter
import com.lanrenia.medicine.bean.MedicalTabBean
import com.lanrenia.medicine.fragment.MedicalInfoFragment

class MedicalInfoActivity : BaseNewActivity() {
    private var adapter: CompanyTabAdapter? = null
    override fun getLayoutId() = R.layout.activity_medical_info

    override fun initTitle() {
        super.initTitle()
        val textView = findViewById<TextView>(R.id.tv_title)
        textView.text = "医药资讯"
    }

    override fun initView() {
        super.initView()
        // The adapter must exist before requestData runs, because the response callback goes
        // through adapter?. and would silently drop the data if it were still null.
        initAdapter()
        requestData()
    }

    private fun requestData() {
        showLoadingDialog()
        HQYYRest.getInstance().create(HQYYApi::class.java).getMedicalinfoTabs()
            .compose(RxSchedulers.compose())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe({
                hideLoadingDialog()
                // Titles and fragments are built from the same list in the same order, so title i
                // always pairs with the fragment holding entry i's sortid. A null or empty
                // sortname becomes "". A null response gives a null title list and an empty
                // fragment list.
                val titleList = it?.map {
                    if (TextUtils.isEmpty(it.sortname)) "" else it.sortname!!
                }
                adapter?.setNewData(titleList, getFragmentList(it))
                UIUtils.reflex(findViewById(R.id.tabLayout))
            }, { hideLoadingDialog() })
    }

    private fun initAdapter() {
        adapter = CompanyTabAdapter(supportFragmentManager!!)
        findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(findViewById(R.id.view_page))
        findViewById<ViewPager>(R.id.view_page).adapter = adapter
    }

    private fun getFragmentList(it: List<MedicalTabBean>?): List<Fragment> {
        val list = ArrayList<Fragment>()
        it?.forEach {
            val infoFragment = MedicalInfoFragment()
            val bundle = Bundle()
            bundle.putString("id", it.sortid)
            infoFragment.arguments = bundle
            list.add(infoFragment)
        }
        return list
    }
}
