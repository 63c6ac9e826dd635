/*
 * Shows a paged list of points records, filtered by record kind and an optional date range. The
 * radio group sets type and calls requestData, which resets to page one and replaces the list.
 * Scrolling to the end calls loadMoreData, which moves to the next page and appends to the list.
 * Both build their request from the shared fields through getAos, so type, sdate, edate and
 * curpage must be set before either call. The date popup fills sdate and edate from picker
 * callbacks and requests again on confirm, and tapping a row opens a detail dialog.
 */
package com.lanrenia.medicine.activity

import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.common.view.datepicker.CustomDatePicker
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.IntegralDetailAdapter
import com.lanrenia.medicine.bean.IntegralDetailBean
import com.lanrenia.medicine.customview.IntegralDetailDialog
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

class IntegralDetailActivity : BaseNewActivity() {
    private var type: String? = null   //1表示获得积分,2表示消费积分,null或空表示所有积分
    /**
     * These hold only the date part of the picked value and are not cleared when the type changes,
     * so a range once picked keeps filtering every later request.
     */
    private var sdate: String? = null   //开始时间
    private var edate: String? = null   //结束时间
    /**
     * Page number, starting at 1. requestData resets it and loadMoreData increments it.
     */
    private var curpage = 1
    /**
     * Request parameters, rebuilt by getAos before each call. Null type or dates are stored as
     * null values.
     */
    private val aos = HashMap<String, String?>()
    private var adapter: IntegralDetailAdapter? = null
    /**
     * Used to format the picker's bounds and start value. The picker's callback returns the same
     * "date time" shape, which is split on the space.
     */
    private val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_detail
    }

    override fun initTitle() {
        super.initTitle()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = "积分明细"
    }

    override fun initView() {
        super.initView()
        initAdapter()
        initListener()
        // This runs after initListener, so when the check state changes, the listener sets type to
        // null and makes the first requestData call.
        val rb = findViewById<RadioButton>(R.id.rb_all)
        rb.isChecked = true;
    }

    private fun initAdapter() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = IntegralDetailAdapter()
        // A fixed note is shown below the list rather than a list item.
        adapter?.addFooterView(getFootView())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Every item gets 8dp left, right and bottom, and only the first also gets 8dp on
                // top. Consecutive items are therefore 8dp apart, not 16dp.
                if (itemPosition == 0 && outRect != null)
                    outRect.top = UIUtils.dip2px(8)
                if (outRect != null)
                    outRect.left = UIUtils.dip2px(8)
                if (outRect != null)
                    outRect.right = UIUtils.dip2px(8)
                if (outRect != null)
                    outRect.bottom = UIUtils.dip2px(8)
            }
        })
        // The adapter calls loadMoreData when the list is scrolled to its end.
        adapter?.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMoreData()
            }
        }, findViewById(R.id.recycler_view))

        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>?, view: View?, position: Int) {
                // The position indexes the adapter's data, and each entry is cast to
                // IntegralDetailBean.
                val data = adapter!!.data[position] as IntegralDetailBean
                showDetailDialog(data)
            }

        })
    }

    private fun showDetailDialog(data: IntegralDetailBean) {
        IntegralDetailDialog(mContext).showDialog(data)
    }

    private fun loadMoreData() {
        // The increment happens before getAos, so after page 1 has been shown the request asks for
        // page 2.
        curpage++
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getInteralDetail(AesUtils.AesString(Gson().toJson(aos)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    // A null or empty page marks loading as finished. Otherwise the rows are
                    // appended and further loading stays enabled.
                    if (it == null || it.isEmpty())
                        adapter?.loadMoreEnd(true)
                    else {
                        adapter?.loadMoreComplete()
                        adapter?.addData(it)
                    }
                }, Consumer { adapter?.loadMoreEnd(true) })

    }

    private fun getFootView(): View {
        // A centered 14sp text view with 10px padding, used as the list's footer.
        val footView = TextView(mContext)
        footView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        footView.setPadding(10, 10, 10, 10)
        footView.gravity = Gravity.CENTER
        footView.setTextColor(UIUtils.getColor(R.color.color_333333))
        footView.textSize = 14f
        footView.text = "仅为您展示近两年的积分明细"
        return footView
    }


    private fun initListener() {

        findViewById<RadioGroup>(R.id.radio)
                .setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
                    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                        when (checkedId) {
                            R.id.rb_all -> {
                                type = null
                                requestData()
                            }
                            R.id.rb_get -> {
                                type = "1"
                                requestData()
                            }
                            R.id.rb_consume -> {
                                type = "2"
                                requestData()
                            }
                        }
                    }
                })
        findViewById<TextView>(R.id.rb_fliter)
                .setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        showPopUpWin()
                    }
                })
    }

    private fun showPopUpWin() {
        val view = View.inflate(mContext, com.lanrenia.medicine.R.layout.popup_integral_time, null)
        // The popup is 130dp tall and anchored below the filter view. It is focusable, and it has
        // a background so that touches outside it can dismiss it.
        val popupWindow = PopupWindow(
                view,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                UIUtils.dip2px(130))
        popupWindow.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.transparent)))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(findViewById(com.lanrenia.medicine.R.id.rb_fliter))


        val tvStart = view.findViewById<TextView>(R.id.tv_start)
        val tvEnd = view.findViewById<TextView>(R.id.tv_end)
        view.findViewById<Button>(com.lzy.imagepicker.R.id.btn_confirm).setOnClickListener {
            // The labels are checked instead of sdate and edate, so a label still showing its
            // placeholder text blocks the request.
            if (tvStart.text.toString().trim() == "请选择开始时间" || tvEnd.text.toString().trim() == "请选择结束时间") {
                ToastUtils.showToast(GlobalApplication.getContext(), "请选择时间", false)
                return@setOnClickListener
            }
            popupWindow.dismiss()
            // requestData resets to page 1 and uses the current type together with both picked
            // dates.
            requestData()
        }
        tvStart.setOnClickListener { showStartTimeDialog(tvStart, tvEnd) }
        tvEnd.setOnClickListener { showEndTimeDialog(tvStart, tvEnd) }
    }

    private fun showEndTimeDialog(tvStart: TextView, tvEnd: TextView) {
        // The end date can only be picked after a start date, because the start label supplies the
        // picker's lower bound.
        if (tvStart.text.toString().trim() == "请选择开始时间") {
            ToastUtils.showToast(GlobalApplication.getContext(), "请选择开始时间", false)
            return
        }
        // If the start label shows a date D, the picker spans D 00:00 to the current minute and
        // opens at D.
        val beginTime = tvStart.text.trim().toString() + " 00:00"
        val customDatePicker = CustomDatePicker(mContext,
                object : CustomDatePicker.Callback {
                    override fun onTimeSelected(time: String) {
                        // keep only the date part of "yyyy-MM-dd HH:mm"
                        val split = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // The label and edate both receive the date part only.
                        tvEnd.text = split[0]
                        edate = split[0]
                    }
                }, beginTime, simpleDateFormat.format(Date()))
        customDatePicker.setCanShowPreciseTime(false)
        customDatePicker.show(beginTime)
    }

    private fun showStartTimeDialog(tvStart: TextView, tvEnd: TextView) {
        // The start picker spans from two years before now up to now, which matches the footer
        // note, and it opens at now.
        var calendar = Calendar.getInstance()
        calendar.time = Date()
        calendar.add(Calendar.YEAR, -2)
        val customDatePicker = CustomDatePicker(mContext, object : CustomDatePicker.Callback {
            override fun onTimeSelected(time: String) {
                val split = time.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                tvStart.text = split[0]
                // Choosing a new start clears the end label and date, so the end must be picked
                // again and can't fall before the new start.
                tvEnd.text = "请选择结束时间"
                sdate = split[0]
                edate = null
            }
        }, simpleDateFormat.format(calendar.time), simpleDateFormat.format(Date()))
        customDatePicker.setCanShowPreciseTime(false)
        customDatePicker.show(simpleDateFormat.format(Date()))
    }

    private fun requestData() {
        // This always restarts from page 1, so a new filter never continues paging from an earlier
        // one.
        curpage = 1
        getAos()
        showLoadingDialog()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getInteralDetail(AesUtils.AesString(Gson().toJson(aos)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    hideLoadingDialog()
                    // A successful response replaces the whole list. On failure the dialog is
                    // hidden and the old rows stay.
                    adapter?.setNewData(it)
                }, Consumer {
                    hideLoadingDialog()
                })
    }

    private fun getAos() {
        // The map is cleared first, so no values from an earlier request are carried over. The
        // page size is fixed at 10.
        aos.clear()
        aos["curpage"] = curpage.toString()
        aos["pagesize"] = "10"
        aos["type"] = type
        aos["sdate"] = sdate
        aos["edate"] = edate
    }
}
