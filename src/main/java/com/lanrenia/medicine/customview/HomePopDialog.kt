/*
 * Shows a full-screen, non-cancelable dialog that lists BannerBean items through HomePopAdapter.
 * Tapping a row opens that banner via FunctionJumpUtils and drops it from the list. The dialog
 * closes once the list is empty or when the cancel text is tapped.
 */
package com.lanrenia.medicine.customview

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.BannerBean
import com.lanrenia.medicine.utils.FunctionJumpUtils

class HomePopDialog (context: Context) : AlertDialog(context) {

    private var mContext: Context = context

    fun showDialog(data : List<BannerBean>) {
        val view = View.inflate(mContext, R.layout.dialog_home_pop, null)
        setView(view)
        // Back and outside taps do nothing, so only tv_cancel or emptying the list closes it.
        setCancelable(false)
        val window = this.window
        if (null != window) {
            window!!.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.color_00000000)))
        }
        if (null != window) {
            window!!.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
        show()

        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        val rv_home_pop = view.findViewById<RecyclerView>(R.id.rv_home_pop)
        rv_home_pop.layoutManager = LinearLayoutManager(mContext)
        val mAdapter = HomePopAdapter()
        rv_home_pop.adapter = mAdapter
        // The adapter holds the given list from here on, and later row removals act on it.
        mAdapter.setNewData(data)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = adapter.data[position] as BannerBean
            // The bean is read before the remove call, so the position still points at the tapped
            // row.
            FunctionJumpUtils.jumpBanner(mContext,bean)
            // Removing a tapped banner keeps it from being opened twice. With three items, the
            // third tap empties the list and the dialog closes.
            adapter.remove(position)
            if (adapter.data.isEmpty()){
                dismiss()
            }
        }

        tv_cancel.setOnClickListener {
            dismiss()
        }
    }
}
