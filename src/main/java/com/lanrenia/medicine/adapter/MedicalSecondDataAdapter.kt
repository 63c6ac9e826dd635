/*
 * Renders each section as an HTML title with a nested list of its FieldList entries, shown through
 * a new MedicalChildAdapter. Touches on the inner list are passed to the outer row.
 */
package com.lanrenia.medicine.adapter

import android.text.Html
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.support.v7.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.lanrenia.common.view.NestRecyclerView
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.MedicalSecondBean

class MedicalSecondDataAdapter(title: String) : BaseQuickAdapter<MedicalSecondBean,BaseViewHolder>(R.layout.item_medical_second_data) {

    private val mTitle = title

    override fun convert(holder: BaseViewHolder, bean: MedicalSecondBean) {
        val tvMain: TextView = holder.getView(R.id.tv_main)
        tvMain.text = Html.fromHtml(bean.Title)

        val recyclerView: NestRecyclerView = holder.getView(com.lanrenia.medicine.uikit.R.id.recycler_view)
        // Each bind replaces the inner layout manager and adapter, so a recycled row shows only
        // the current bean's fields.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        val adapter = MedicalChildAdapter()
        recyclerView.adapter = adapter
        // The !! throws when FieldList is null, so every section must carry a list, even an empty
        // one.
        adapter.setNewData(bean.FieldList!!)

        recyclerView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View?, event: MotionEvent?): Boolean {
                // The row's result is returned, so when itemView consumes the event, the inner
                // list's own scrolling and clicks do not run.
                return holder.itemView.onTouchEvent(event)
            }
        })
    }
}
