/*
 * Shows one special-topic banner page. It reads an id and title from the launching intent, sends
 * the id to the special-list endpoint and renders the reply as a background colour, a header image
 * and a two-column product grid. initView reads title, and the request reads specialid, so both
 * depend on initData having run first. The first load and every pull-to-refresh go through
 * requsetData. It turns the spinner on through startRefresh, and both the success and error
 * callbacks turn it off. Tapping a grid cell opens the product detail screen for that item.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.SpecialBannerDetailListAdapter
import com.lanrenia.medicine.bean.BannerChildBean
import com.lanrenia.medicine.bean.SpecialBannerDetailBean
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_special_banner_detail.*

class SpecialBannerDetailActivity : BaseNewActivity(), SwipeRefreshLayout.OnRefreshListener {

    // Topic id sent as the request's specialid; it stays empty until initData reads it from the
    // intent.
    private var specialid = ""
    private var title = ""

    // Created in initAdapter; refreshView pushes the text colour and product list into it.
    private var adapter: SpecialBannerDetailListAdapter? = null//适配器；

    override fun initData() {
        super.initData()
        // The launching intent must supply the extras "id" and "title".
        specialid = intent.getStringExtra("id")
        title = intent.getStringExtra("title")
    }

    override fun startRefresh() {
        super.startRefresh()
        swipe_refresh.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh.isRefreshing = false
    }

    override fun initView() {
        super.initView()
        // title must already be filled by initData, or the header shows an empty string.
        tv_title.text = title
        swipe_refresh.setOnRefreshListener(this)
        initAdapter()
        // The first load runs after the adapter is attached, so its results have a list to fill.
        requsetData()
    }

    /**
     * 初始化列表
     */
    private fun initAdapter() {
        recycler_view.layoutManager = GridLayoutManager(this, 2)
        adapter = SpecialBannerDetailListAdapter()
        //设置分割线
        recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                super.getItemOffsets(outRect, itemPosition, parent)
                // With two columns, even positions are the left column and odd ones the right.
                // Position 4 gets 10dp left and 5dp right, and position 5 gets 5dp left and 10dp
                // right. So the outer edges are 10dp and the gap between cells totals 10dp.
                if (itemPosition % 2 == 0) {
                    outRect?.left = UIUtils.dip2px(10)
                    outRect?.right = UIUtils.dip2px(5)
                } else {
                    outRect?.left = UIUtils.dip2px(5)
                    outRect?.right = UIUtils.dip2px(10)
                }
                // Each cell also gets a 10dp bottom gap, which spaces the rows.
                outRect?.bottom = UIUtils.dip2px(10)
            }
        })
        recycler_view.adapter = adapter
        // The lambda's adapter parameter shadows the field, and the clicked item is cast to
        // BannerChildBean.
        adapter?.setOnItemClickListener { adapter, _, position ->
            val data: BannerChildBean = adapter.data[position] as BannerChildBean
            val intent = Intent(mContext, ProductDetailNewActivity::class.java)
            // The product goes to the detail screen as the proid, name, image and muser extras;
            // ProId is converted with toInt first.
            intent.putExtra("proid", data.ProId?.toInt())
            intent.putExtra("name", data.Subject)
            intent.putExtra("image", data.image)
            intent.putExtra("muser", data.PcUsername)
            startActivity(intent)
        }
    }

    /**
     * 刷新数据
     */
    override fun onRefresh() {
        // A refresh repeats the same full request, and its result replaces the list through
        // setNewData rather than appending.
        requsetData()
    }

    private fun requsetData() {
        //请求参数
        val header: MutableMap<String, String?> = HashMap()
        specialid?.let {
            header.put("specialid", it)
        }
        startRefresh()
        // RxSchedulers.compose sets the threading, and AutoDispose ties the subscription to
        // scopeProvider so the callbacks stop once that scope ends.
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getSpecialListData(AesUtils.AesString(
                        Gson().toJson(header))
                )
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ endRefresh();refreshView(it) }
                ) { e ->
                    endRefresh(); ToastUtils.showToast(GlobalApplication.getContext(), e.message, false)
                }
    }

    /**
     * 刷新界面
     * @param it SpecialBannerDetailBean?
     */
    private fun refreshView(it: SpecialBannerDetailBean?) {
        // A null response leaves the screen unchanged.
        it?.let {
            it.BackColor?.let {
                // BackColor must be in a form Color.parseColor accepts, such as #RRGGBB, or
                // parseColor throws.
                nest_scroll.setBackgroundColor(Color.parseColor(it))
            }

            // If SpecialImg fails to load, the default medicine image is shown, with no
            // transformation applied.
            val options: RequestOptions = RequestOptions
                    .noTransformation().error(R.mipmap.medicin_defult)
            Glide.with(mContext)
                    .load(it.SpecialImg)
                    .apply(options)
                    .into(image)
            // The same BackColor goes to the adapter even when it is null.
            adapter?.setTextColor(it.BackColor)
            adapter?.setNewData(it.ProList)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_special_banner_detail
    }
}
