/*
 * Lists the user's published products with MyProductHolder rows. The adapter keeps one
 * review-state code and copies it into each holder before handing over the item, so a later
 * setShenhe call affects only rows bound afterwards.
 */
package com.lanrenia.medicine.adapter

import android.view.View
import android.view.ViewGroup

import com.chad.library.adapter.base.BaseQuickAdapter
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MyProductBean

/**
 *    desc   : 我发布的产品列表适配器
 */
class MyPublishProductAdapter : BaseQuickAdapter<MyProductBean.JsonData, MyProductHolder>(R.layout.mymedicine_listview_item) {
    private var shenhe: Int = 0
    override fun convert(helper: MyProductHolder?, item: MyProductBean.JsonData?) {
        // Must come before setData so the holder reads the current code when it binds.
        helper?.setShenhe(shenhe)
        helper?.setData(item)
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): MyProductHolder {
        val view = View.inflate(mContext, R.layout.mymedicine_listview_item, null)
        return MyProductHolder(view)
    }

    fun setShenhe(shenhe: Int) {
        this.shenhe = shenhe
    }

}
