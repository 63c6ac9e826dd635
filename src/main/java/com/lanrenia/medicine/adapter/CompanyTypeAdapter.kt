/*
 * Shows each company type with its name above a nested flow-laid list of product types. Tapping a
 * product type clears isChecked on every product type of every company type in this adapter. It
 * then checks the tapped one and redraws all outer rows.
 */
package com.lanrenia.medicine.adapter

import android.graphics.Rect
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.utils.FlowLayoutManager
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.common.view.NestRecyclerView
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.CompanyTypeBean
import com.lanrenia.medicine.bean.ProductType

class CompanyTypeAdapter : BaseQuickAdapter<CompanyTypeBean, BaseViewHolder>(R.layout.item_company_type) {
    override fun convert(helper: BaseViewHolder?, item: CompanyTypeBean) {
        val name = helper!!.getView<TextView>(R.id.tv_name)
        val recyclerView = helper.getView<NestRecyclerView>(R.id.recycler_view)
        name.text = item.typename
        // A new layout manager and ProductTypeAdapter are made on every bind, so a recycled row
        // never shows the previous type's products.
        recyclerView.layoutManager = FlowLayoutManager()
        val adapter = ProductTypeAdapter()
        recyclerView.adapter = adapter
        adapter.setNewData(item.producttype)

        // The decoration instance is shared. Removing it first stops a re-bound recycled view from
        // holding it twice, which would add the offsets twice.
        recyclerView.removeItemDecoration(itemDecoration)
        recyclerView.addItemDecoration(itemDecoration)

        adapter.setOnItemClickListener { adapter, view, position ->
            data?.let {
                it.forEach {
                    it.producttype?.forEach {
                        it.isChecked = false
                    }
                }
            }
            (adapter.data[position] as ProductType).isChecked = true
            // Posted to the outer list's queue rather than run inside the click callback, so the
            // outer rows rebind after click handling finishes.
            this@CompanyTypeAdapter.recyclerView.post{
                notifyDataSetChanged()
            }

        }

    }

    /**
     * One instance shared by every nested list. It adds 8dp left and right and 12dp below each
     * product type cell.
     */
    val itemDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView) {
            super.getItemOffsets(outRect, itemPosition, parent)
            outRect?.left = UIUtils.dip2px(8)
            outRect?.right = UIUtils.dip2px(8)
            outRect?.bottom = UIUtils.dip2px(12)
        }
    }

}
