/*
 * Shows a paged list of exhibitions under a banner header, with pull-to-refresh, load-more and a
 * filter between followed venues and all venues. Both list requests build their parameters through
 * getAos into the shared map, serialize it with Gson, pass the JSON through AesUtils.AesString and
 * call getHQExhibitionData. A refresh resets curpage to 1 and replaces the adapter data, while
 * load-more advances curpage and appends. The header built in getHeadView holds the banner and the
 * two filter labels, which change ismygz and reload. Banner clicks check login, then open a web
 * page, a product or a shop depending on the banner type.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.youth.banner.Banner
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.CompanyProductListActivity
import com.lanrenia.medicine.activity.ExhibitionProductActivity
import com.lanrenia.medicine.activity.LoginActivity
import com.lanrenia.medicine.activity.ProductDetailNewActivity
import com.lanrenia.medicine.activity.WebBaseActivity
import com.lanrenia.medicine.adapter.HQ_ExhibitionAdapter
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.BannerBean
import com.lanrenia.medicine.bean.HQExhibitionBean
import com.lanrenia.medicine.customview.GlideImageLoader
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ScreenUtils

import org.json.JSONException
import org.json.JSONObject

/**
 * 会展列表
 */
class HQ_ExhibitionFragment : BaseNewFragment(),SwipeRefreshLayout.OnRefreshListener {
    /**
     * Assigned only in getHeadView; until then it is null, and refreshBannerData's null-safe apply
     * does nothing.
     */
    private var banner_top: Banner? = null
    private var adapter: HQ_ExhibitionAdapter? = null
    /**
     * Both requestData and loadMoreData use this map, and getAos rebuilds it before each request.
     */
    private val map = HashMap<String, String>()
    /**
     * 1-based page number: requestData sets it back to 1, and loadMoreData increments it before
     * building the request, so two load-mores after a refresh ask for page 3.
     */
    private var curpage = 1

    //是否仅展示我关注的会场： 1只展示我关注的  ""为显示全部
    private var ismygz = ""

    /**
     * Clears the map first, so no keys from an earlier request remain. Call it after curpage and
     * ismygz are updated, because it copies their current values. The page size is fixed at "10".
     */
    private fun getAos(){
        map.clear()
        map["ismygz"] = ismygz
        map["curpage"] = curpage.toString()
        map["pagesize"] = "10"
    }

    /**
     * The swipe gesture always reloads from page 1 with the current filter.
     */
    override fun onRefresh() {
        requestData()
    }

    /**
     * On success this replaces the whole list. On error it only hides the spinner, so the old rows
     * stay on screen.
     */
    private fun requestData(){
        startRefresh()
        curpage = 1
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java).getHQExhibitionData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(this@HQ_ExhibitionFragment.scopeProvider))
                .subscribe({
                    endRefresh()
                    adapter?.setEmptyView(View.inflate(mContext,R.layout.page_empty,null))
                    // Keeps the banner header visible above the empty view when the page comes
                    // back empty.
                    adapter?.setHeaderAndEmpty(true)
                    adapter?.setNewData(it)
                },{
                    endRefresh()
                })
    }

    override fun onStartLoad() {
    }

    /**
     * Starts the list request and the banner request together; neither waits for the other.
     */
    override fun initData() {
        requestData()
        getTopBanner()
    }

    private fun getTopBanner() {
        // Errors are ignored, so the banner simply stays without images.
        HQYYRest.getInstance().create(HQYYApi::class.java).getHQExhibitionBanner()
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(this.scopeProvider))
                .subscribe({
                    refreshBannerData(it)
                }, {
                })
    }

    /**
     * Builds four lists in the same order as data, so the position the click listener receives
     * indexes all of them. For example, position 2 uses the third image, title, type and
     * Information.
     */
    private fun refreshBannerData(data: ArrayList<BannerBean>) {
        val list1 = data.map { it.ImageUrl }
        val list2 = data.map { it.LinkText }
        val list3 = data.map { it.Type.toString() }
        val jsonStringList1 = data.map { it.Information }
        banner_top?.apply {
            setImageLoader(GlideImageLoader())
            setImages(list1)
            setBannerStyle(5)
            setBannerTitles(list2)
            setOnBannerListener {
                // A user who is not logged in goes to the login screen on a cleared task, and the
                // click is not routed any further.
                if (!App.islogin) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    return@setOnBannerListener
                }
                if (data.size == 0) {
                    return@setOnBannerListener
                }
                // Type "0" passes Information as a URL string. Types other than "0" to "3" do
                // nothing.
                if (list3[it] == "0") {// 内部网页
                    val intent = Intent(mContext, WebBaseActivity::class.java)
                    intent.putExtra("title", list2[it])
                    intent.putExtra("url", jsonStringList1[it].toString())
                    startActivity(intent)
                } else if (list3[it] == "1") {// 内部商品
                    try {
                        // Information is wrapped as a JSON object. A missing key throws
                        // JSONException, which is caught and printed, so no screen opens.
                        JSONObject(jsonStringList1[it] as Map<String, String>).apply {
                            val intent = Intent(mContext, ProductDetailNewActivity::class.java)
                            intent.putExtra("proid", this.getInt("id"))
                            intent.putExtra("name", this.getString("Subject"))
                            intent.putExtra("image", this.getString("image"))
                            intent.putExtra("company", this.getString("danwei"))
                            intent.putExtra("muser", this.getString("PcUsername"))
                            startActivity(intent)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                } else if (list3[it] == "2") {// 内部店铺
                    try {
                        JSONObject(jsonStringList1[it] as Map<String, String>).apply {
                            val intent = Intent(mContext, CompanyProductListActivity::class.java)
                            intent.putExtra("company_username", this.getString("PcUsername"))
                            intent.putExtra("title", this.getString("company"))
                            startActivity(intent)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }

                }else if (list3[it] == "3") {// 分享抽奖 外链
                    // Type "3" also opens the web screen, but adds fixed share texts to the
                    // intent.
                    val intent = Intent(mContext, WebBaseActivity::class.java)
                    intent.putExtra("type", "[分享]")
                    intent.putExtra("sharetitle", "快来抽奖吧")
                    intent.putExtra("content", "免费旅游，免费抽奖，截止日期4月14日")
                    intent.putExtra("title", list2[it])
                    intent.putExtra("url", jsonStringList1[it].toString())
                    startActivity(intent)
                }
            }
            // Stops any running autoplay and starts again, so the new images play from the start.
            stopAutoPlay()
            start()
        }
    }

    /**
     * Sets this fragment as the swipe listener, then builds the adapter and its header.
     */
    override fun initView(view: View) {
        super.initView(view)
        (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)).setOnRefreshListener(this)//刷新头部
        initAdapter()
    }

    /**
     * The header is added before the adapter is attached to the RecyclerView. Load-more is bound
     * to that same RecyclerView.
     */
    private fun initAdapter() {
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(mContext)
        adapter = HQ_ExhibitionAdapter()
        adapter?.addHeaderView(getHeadView())
        (requireView().findViewById<RecyclerView>(R.id.recycler_view)).adapter = adapter
        adapter?.setOnLoadMoreListener(object: BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                loadMoreData()
            }

        }, requireView().findViewById(R.id.recycler_view))
        adapter?.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                // The position comes straight from the adapter's data list, and each item is
                // treated as an HQExhibitionBean.
                val data = adapter!!.data[position] as HQExhibitionBean
                val intent = Intent(mContext, ExhibitionProductActivity::class.java)
                intent.putExtra("id", data.id)
                intent.putExtra("title", data.expoName)
                startActivity(intent)
            }
        })
    }

    /**
     * curpage is incremented before getAos so that the map carries the next page number.
     */
    private fun loadMoreData() {
        curpage++
        getAos()
        HQYYRest.getInstance().create(HQYYApi::class.java).getHQExhibitionData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(this@HQ_ExhibitionFragment.scopeProvider))
                .subscribe({
                    // A null or empty page ends load-more. Passing true to loadMoreEnd hides the
                    // load-more footer.
                    if (it!= null && !it.isEmpty()) {
                        adapter?.loadMoreComplete()
                        adapter?.addData(it)

                    }else{
                        adapter?.loadMoreEnd(true)
                    }
                },{
                    // A failed request also ends load-more instead of offering a retry.
                    adapter?.loadMoreEnd(true)
                })
    }

    /**
     * Shows the spinner when a reload starts programmatically, not only when the user swipes.
     */
    override fun startRefresh() {
        super.startRefresh()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = true
    }

    /**
     * Hides the spinner on both success and error paths of requestData.
     */
    override fun endRefresh() {
        super.endRefresh()
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)?.isRefreshing = false
    }

    private fun getHeadView(): View {
        val headView = View.inflate(mContext, R.layout.head_banner, null)
        banner_top = headView.findViewById(R.id.banner_top)
        // The height is the screen width times 4/9, using integer division. For example, a width
        // of 1080 gives 1080/9*4 = 480.
        banner_top?.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ScreenUtils.getScreenWidth(mContext)/9*4)

        val tv_left = headView.findViewById<TextView>(R.id.tv_left)
        val tv_rignt = headView.findViewById<TextView>(R.id.tv_right)

        tv_left.text = "只展示我关注的会场"
        tv_rignt.text = "显示全部"

        // "显示全部" starts highlighted to match the initial ismygz of "".
        tv_rignt.setTextColor(UIUtils.getColor(R.color.main_color))
        tv_left.setOnClickListener {
            tv_left.setTextColor(UIUtils.getColor(R.color.main_color))
            tv_rignt.setTextColor(UIUtils.getColor(R.color.color_333333))
            // "1" limits the list to followed venues and reloads from page 1.
            ismygz = "1"
            requestData()
        }
        tv_rignt.setOnClickListener {
            tv_rignt.setTextColor(UIUtils.getColor(R.color.main_color))
            tv_left.setTextColor(UIUtils.getColor(R.color.color_333333))
            // An empty value shows all venues and reloads from page 1.
            ismygz = ""
            requestData()
        }
        return headView
    }


    /**
     * Layout containing the swipe_refresh and recycler_view views that the methods above look up.
     */
    override fun getLayoutId(): Int {
       return R.layout.fragment_hq_exhibition
    }
}
