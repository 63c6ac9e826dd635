/*
 * Shows a points shop: a paged list of items, a header with the user's point count, and a sign-in
 * button in the title bar. initView wires the sign-in click, builds the adapter and header, then
 * loads page one. Scrolling to the end makes loadMoreData fetch the next page, using the shared
 * curpage and map fields. Signing in and each exchange refresh the point count and the sign icon
 * through getIntegralNum. Items whose leixin is 1 first ask for a phone number in a dialog before
 * the exchange request is sent.
 */
package com.lanrenia.medicine.activity

import android.graphics.Rect
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.IntegralShopAdapter
import com.lanrenia.medicine.bean.IntegralBean
import com.lanrenia.medicine.customview.RechargeMobileDialog
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import java.util.HashMap

/**
 * 功能：积分商城页面
 **/
class IntegralShopActivity : BaseNewActivity() {
    private var adapter: IntegralShopAdapter? = null
    private var tv_num: TextView? = null
    /**
     * Page number sent as curpage. requestData resets it to 1 and each load-more raises it by one
     * before the request, so the first load-more asks for page 2.
     */
    private var curpage = 1
    /**
     * Shared paging parameters rebuilt by getAos. Both list requests turn it into JSON and pass
     * that through AesUtils.AesString.
     */
    private val map = HashMap<String, String>()

    /**
     * 网络请求参数
     * */
    private fun getAos() {
        // Cleared first so only the current page and the fixed page size of 10 are sent.
        map.clear()
        map["curpage"] = curpage.toString()
        map["pagesize"] = "10"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_integral_shop
    }

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = "积分商城"
        findViewById<ImageButton>(R.id.iv_cart).visibility = View.VISIBLE
    }

    override fun initView() {
        super.initView()
        initListener()
        // initAdapter must run before requestData because adapter and tv_num are only set there.
        // If the order were swapped, the null-safe calls would silently drop the first page and
        // the point count.
        initAdapter()
        requestData()
    }

    private fun initListener() {
        // A tap sends the sign request. On success the icon switches to the signed image and the
        // count is fetched again.
        findViewById<ImageButton>(R.id.iv_cart).setOnClickListener {
            showLoadingDialog()
            HQYYRest.getInstance().create(HQYYApi::class.java)
                    .integralSign()
                    .compose(RxSchedulers.compose())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({
                        hideLoadingDialog()
                        findViewById<ImageButton>(R.id.iv_cart).setImageResource(R.mipmap.icon_signed)
                        getIntegralNum()
                    }, { error ->
                        hideLoadingDialog()
                        ToastUtils.showToast(mContext, error.message, false)
                    })
        }
    }

    /**
     * 初始网络请求
     * */
    private fun requestData() {
        showLoadingDialog()
        curpage = 1
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getIntegralData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    hideLoadingDialog()
                    adapter?.setNewData(it)
                }, { error ->
                    hideLoadingDialog()
                    ToastUtils.showToast(GlobalApplication.getContext(), error.message, false)
                })
        // Started right after the list request without waiting for it, so the count and list
        // responses may arrive in either order.
        getIntegralNum()
    }

    /**
     * 获取签到状态
     * */
    private fun getIntegralNum() {
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getSignStatus()
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    findViewById<ImageButton>(R.id.iv_cart).visibility = View.VISIBLE
                    val isSign = it["IsSigned"]
                    val integral = it["JifenCount"]
                    tv_num?.text = integral.toString()
                    // Only an IsSigned of exactly 0 shows the unsigned icon. A missing value or
                    // any other number shows the signed one.
                    if (isSign != null && isSign == 0) {
                        findViewById<ImageButton>(R.id.iv_cart).setImageResource(R.mipmap.icon_sign)
                    } else findViewById<ImageButton>(R.id.iv_cart).setImageResource(R.mipmap.icon_signed)
                }, { error ->
                    ToastUtils.showToast(GlobalApplication.getContext(), error.message, false)
                })
    }

    private fun getHeadView(): View {
        val headView = View.inflate(mContext, R.layout.head_integral, null)
        val tv_detail: TextView = headView.findViewById(R.id.tv_detail)
        val tv_explain: TextView = headView.findViewById(R.id.tv_explain)
        // Kept in a field so getIntegralNum can write the point count into the header.
        tv_num = headView.findViewById(R.id.tv_num)
        tv_detail.setOnClickListener {
            val intent = Intent(mContext, IntegralDetailActivity::class.java)
            startActivity(intent)
        }
        tv_explain.setOnClickListener {
            val intent = Intent(this, WebBaseActivity::class.java)
            intent.putExtra("title", "积分说明")
            intent.putExtra("url", HQYYRest.BASE_URL + "jifen/JifenShuoming")
            startActivity(intent)
        }
        return headView
    }

    private fun initAdapter() {
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        adapter = IntegralShopAdapter()
        adapter?.addHeaderView(getHeadView())
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        adapter?.onItemClickListener =
            BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
                val data = adapter.data[position] as IntegralBean
                // Items with leixin 1 need a phone number from a dialog. Any other value is
                // exchanged at once with an empty phone, which leaves mobile out of the request.
                if (data.leixin == 1) {
                    showPhoneDialog(data)
                } else {
                    exChangeIntegral(data, "")
                }
            }
        findViewById<RecyclerView>(R.id.recycler_view)?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // Position 0 is the header added above and gets no offsets. Position 1, the first
                // item, also gets a 6dp top gap. Later items rely on the previous item's 6dp
                // bottom gap for spacing.
                if (itemPosition != 0) {
                    if (itemPosition == 1)
                        outRect?.top = UIUtils.dip2px(6)
                    outRect?.left = UIUtils.dip2px(6)
                    outRect?.right = UIUtils.dip2px(6)
                    outRect?.bottom = UIUtils.dip2px(6)
                }
            }
        })
        adapter?.setOnLoadMoreListener({ loadMoreData() }, findViewById<RecyclerView>(R.id.recycler_view))
    }

    /**
     * 充值手机号码dialog
     * */
    private fun showPhoneDialog(data: IntegralBean) {
        RechargeMobileDialog(mContext)
            .showDialog {
                exChangeIntegral(data, it)
            }
    }

    /**
     * 加载更多数据
     * */
    private fun loadMoreData() {
        curpage++
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getIntegralData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    // A null or empty page means there are no more items. loadMoreEnd(true) stops
                    // further loading, and the return skips loadMoreComplete and addData.
                    if (it.isNullOrEmpty()) {
                        adapter?.loadMoreEnd(true)
                        return@subscribe
                    }
                    adapter?.loadMoreComplete()
                    adapter?.addData(it)
                }, {
                    // A failed request also calls loadMoreEnd(true), the same as an empty page.
                    adapter?.loadMoreEnd(true)
                })
    }

    /**
     * 兑换积分
     * */
    private fun exChangeIntegral(data: IntegralBean, phone: String) {
        // A local map, separate from the paging map field, so an exchange leaves the page
        // parameters untouched.
        val map = HashMap<String, Any>()
        map["proid"] = data.id
        // The mobile key is added only when phone is not blank, so items exchanged without the
        // dialog send proid alone.
        if (phone.isNullOrBlank()) else map["mobile"] = phone
        showLoadingDialog()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .exChangeIntegral(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({
                    hideLoadingDialog()
                    // The count is fetched again after a successful exchange so the header shows
                    // the server's count afterwards.
                    getIntegralNum()
                }
                ) { e ->
                    hideLoadingDialog()
                    ToastUtils.showToast(mContext, e.message, false)
                }
    }

}
