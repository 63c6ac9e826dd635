/*
 * Pages company fragments in a tab pager. setNewData swaps titles and fragments together and
 * notifies, and the page count follows the title list alone.
 */
package com.lanrenia.medicine.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter

class CompanyTabAdapter(fm: FragmentManager): FragmentStatePagerAdapter(fm) {

    private var fragmentList: List<Fragment>? = null
    private var tabTitleArray: List<String>? = null

    override fun getItem(position: Int): Fragment {
        return fragmentList!![position]
    }

    override fun getCount(): Int {
        // Because the count comes only from titles, the fragment list must hold at least as many
        // entries, or getItem throws an index error.
        return if (tabTitleArray == null || tabTitleArray!!.size == 0) 0 else tabTitleArray!!.size
    }

    // New data brings new fragments, so the pages already made are replaced, not kept.
    override fun getItemPosition(item: Any): Int = POSITION_NONE

    override fun getPageTitle(position: Int): CharSequence? {
        // A null title list gives an empty title instead of throwing.
        return tabTitleArray?.get(position) ?: ""
    }

    fun setNewData(tabTitleArray: List<String>?, fragmentList: List<Fragment>?) {
        this.tabTitleArray = tabTitleArray
        this.fragmentList = fragmentList
        notifyDataSetChanged()
    }
}
