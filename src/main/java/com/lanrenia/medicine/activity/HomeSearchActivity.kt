/*
 * Home search screen with three tabs, for searching products, manufacturers and agents, each
 * backed by its own fragment in a ViewPager. Tab titles and fragments are built in two lists that
 * share the same order, so index i of one matches index i of the other.
 */
package com.lanrenia.medicine.activity

import android.support.v4.app.Fragment
import android.view.View
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.FragmentAdapter
import com.lanrenia.medicine.fragment.SearchAgentFragment
import com.lanrenia.medicine.fragment.SearchFortoryFragment
import com.lanrenia.medicine.fragment.SearchProductNewFragment
import kotlinx.android.synthetic.main.activity_home_search.*
import java.util.ArrayList

/**
 * 首页--搜索界面
 */
class HomeSearchActivity : BaseNewActivity() {

    override fun getLayoutId(): Int = R.layout.activity_home_search

    override fun initView() {
        // The shadow view may be absent from the layout, so it is hidden through a safe call.
        shadow?.visibility = View.GONE
        val titles = ArrayList<String>()
        titles.add("找产品")
        titles.add("找厂家")
        titles.add("找代理")

        for (i in titles.indices) {
            tabLayout?.addTab(tabLayout.newTab().setText(titles[i]))
        }
        val frags = ArrayList<Fragment>()
        val productNewFragment = SearchProductNewFragment()
        val fortoryFragment = SearchFortoryFragment()
        val agentFragment = SearchAgentFragment()
        frags.add(productNewFragment)
        frags.add(fortoryFragment)
        frags.add(agentFragment)
        // FragmentAdapter takes both lists, which must stay the same length and order, or titles
        // and pages will not match.
        val adapter = FragmentAdapter(supportFragmentManager, frags, titles)
        mViewPager.adapter = adapter
        tabLayout.setupWithViewPager(mViewPager)
        // Tabs from the pager adapter are re-applied after setupWithViewPager, so the titles shown
        // come from the adapter.
        tabLayout.setTabsFromPagerAdapter(adapter)
    }

    override fun isUseTransparencyBar(): Boolean = true

}
