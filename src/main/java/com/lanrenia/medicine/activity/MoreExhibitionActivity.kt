/*
 * Shows a paged, filterable list of exhibitions, with a recommendations list inside the footer,
 * both loaded from the server as AES-wrapped JSON bodies. The filter fields (keyword, sortid,
 * province, city, year, month, dayNum) are shared state. getAos copies them into map; requestData
 * then fetches page 1 and replaces the list, while loadMore fetches the next page and appends it.
 * A sort change clears every other filter and reloads both lists, while each header control
 * changes one filter and reloads page 1. initView must create the adapter before the header and
 * footer are attached to it.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.graphics.Rect
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.AppUtils
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.common.view.NestRecyclerView
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.ExhibitionTJAdapter
import com.lanrenia.medicine.adapter.MoreExhibitionAdapter
import com.lanrenia.medicine.bean.MoreExhibitionBean
import com.lanrenia.medicine.customview.AreaPopWindow
import com.lanrenia.medicine.customview.DialogSelectListener
import com.lanrenia.medicine.customview.ExhibitionDataPickDialog
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

import java.util.Calendar

/**
 * 更多展会
 */
class MoreExhibitionActivity : BaseNewActivity(), SwipeRefreshLayout.OnRefreshListener, AreaPopWindow.SettingAreaListener {

    /**
     * Main list adapter. initHeadView and initFootView attach the header and footer to it, so it
     * must exist before they run.
     */
    private var adapter: MoreExhibitionAdapter? = null
    private var tjAdapter: ExhibitionTJAdapter? = null
    /**
     * One-based page index. requestData sets it back to 1, loadMore increments it, and a failed
     * loadMore decrements it again.
     */
    private var curpage: Int = 1
    /**
     * Updated only when tv_search is tapped, not while the user types.
     */
    private var keyword: String = ""
    /**
     * Set by the radio group and sent with both the main list and the recommendation requests.
     */
    private var sortid: String = "1"
    /**
     * onSettingArea stores an empty string here when "全国" is chosen.
     */
    private var province: String = ""
    private var city: String = ""
    private var headView: View? = null
    private var search_edit: EditText? = null
    private var tv_search: TextView? = null
    private var tv_yinian: TextView? = null
    private var tv_bannian: TextView? = null
    private var tv_sanyue: TextView? = null
    private var tv_yiyue: TextView? = null
    private var areaWindow: AreaPopWindow? = null
    private var LinearType: LinearLayout? = null
    private var type1_tv: TextView? = null
    private var LinearYear: LinearLayout? = null
    private var tv_year: TextView? = null
    private var LinearFilter: LinearLayout? = null
    private var tv_month: TextView? = null
    private var tv_more: TextView? = null
    private var rl_tj: NestRecyclerView? = null

    /**
     * dayNum is kept apart from mYear/month: a time-range button clears year and month, and a year
     * or month pick clears dayNum. Year and month do not clear each other.
     */
    var mYear: String = ""
    var month: String = ""
    var dayNum = ""

    override fun getLayoutId(): Int = R.layout.activity_more_exhibition

    override fun initView() {
        super.initView()
        val tv_title = findViewById<TextView>(R.id.tv_title)
        tv_title.text = "更多展会"
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).setOnRefreshListener(this)

        // 排序方式 sortid 1~4
        findViewById<RadioGroup>(R.id.radio).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Each branch highlights only the chosen button: it resets all four colours first,
                // then records its sortid.
                findViewById<RadioButton>(R.id.rb_1).id -> {
                    clearRadioButtonColor()
                    findViewById<RadioButton>(R.id.rb_1).setTextColor(resources.getColor(R.color.main_color))
                    sortid = "1"
                }
                findViewById<RadioButton>(R.id.rb_2).id -> {
                    clearRadioButtonColor()
                    findViewById<RadioButton>(R.id.rb_2).setTextColor(resources.getColor(R.color.main_color))
                    sortid = "2"
                }
                findViewById<RadioButton>(R.id.rb_3).id -> {
                    clearRadioButtonColor()
                    findViewById<RadioButton>(R.id.rb_3).setTextColor(resources.getColor(R.color.main_color))
                    sortid = "3"
                }
                findViewById<RadioButton>(R.id.rb_4).id -> {
                    clearRadioButtonColor()
                    findViewById<RadioButton>(R.id.rb_4).setTextColor(resources.getColor(R.color.main_color))
                    sortid = "4"
                }
            }
            // 设置底部推荐数据
            requestFootData()
            resetHeadViewStatus()
            requestData()
        }

        initAdapter()
        initHeadView()
        initFootView()

        // Runs last so that the change listener, when it fires, finds the header and footer views
        // already built.
        findViewById<RadioGroup>(R.id.radio).check(R.id.rb_1)
    }

    // 下拉刷新或者切换数据 重置搜索条件状态
    private fun resetHeadViewStatus() {
        // Clears every filter except sortid, and resets the matching header labels and highlights.
        keyword = ""
        province = ""
        city = ""
        mYear = ""
        month = ""
        dayNum = ""

        search_edit?.setText("")
        resetTimeView()
        type1_tv?.text = "全国"
        tv_year?.text = "年份"
        tv_month?.text = "月份"
    }

    // 重置时间选项
    internal fun resetTimeView() {
        tv_yinian?.setTextColor(resources.getColor(R.color.item_title))
        tv_bannian?.setTextColor(resources.getColor(R.color.item_title))
        tv_sanyue?.setTextColor(resources.getColor(R.color.item_title))
        tv_yiyue?.setTextColor(resources.getColor(R.color.item_title))
    }

    /**
     * 展会推荐
     */
    private fun requestFootData() {
        // The recommendation request carries only sortid, with no paging. Errors are ignored, so
        // the previous recommendations stay on screen.
        val map = HashMap<String, String>()
        map["sortid"] = sortid

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getTJExhibitionData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(this.scopeProvider))
                .subscribe(Consumer {
                    tjAdapter?.setNewData(it)
                }, Consumer {})
    }

    // 初始化头部
    private fun initHeadView() {
        // Inflated without a parent and added as the adapter's header, so it takes RecyclerView
        // position 0.
        headView = View.inflate(this, R.layout.head_more_exhibition_view, null)
        adapter?.addHeaderView(headView)

        search_edit = headView?.findViewById(R.id.search_edit)
        tv_search = headView?.findViewById(R.id.tv_search)
        tv_yinian = headView?.findViewById(R.id.tv_yinian)
        tv_bannian = headView?.findViewById(R.id.tv_bannian)
        tv_sanyue = headView?.findViewById(R.id.tv_sanyue)
        tv_yiyue = headView?.findViewById(R.id.tv_yiyue)

        LinearType = headView?.findViewById(R.id.LinearType)
        type1_tv = headView?.findViewById(R.id.type1_tv)

        LinearYear = headView?.findViewById(R.id.LinearYear)
        tv_year = headView?.findViewById(R.id.tv_year)

        LinearFilter = headView?.findViewById(R.id.LinearFilter)
        tv_month = headView?.findViewById(R.id.tv_month)

        // 搜索
        tv_search?.setOnClickListener {
            keyword = search_edit?.text.toString()
            requestData()
        }

        // 一年
        tv_yinian?.setOnClickListener {
            // All four time buttons follow the same pattern: clear the highlights, highlight the
            // tapped one, set dayNum, drop any year or month choice, then reload page 1.
            resetTimeView()
            tv_yinian?.setTextColor(resources.getColor(R.color.main_color))

            // The buttons map to 360, 180, 90 and 30 days.
            dayNum = "360"
            resetYearMonth()
            requestData()
        }

        // 半年
        tv_bannian?.setOnClickListener {
            resetTimeView()
            tv_bannian?.setTextColor(resources.getColor(R.color.main_color))

            dayNum = "180"
            resetYearMonth()
            requestData()
        }

        // 三月
        tv_sanyue?.setOnClickListener {
            resetTimeView()
            tv_sanyue?.setTextColor(resources.getColor(R.color.main_color))

            dayNum = "90"
            resetYearMonth()
            requestData()
        }

        // 一月
        tv_yiyue?.setOnClickListener {
            resetTimeView()
            tv_yiyue?.setTextColor(resources.getColor(R.color.main_color))

            dayNum = "30"
            resetYearMonth()
            requestData()
        }

        // 选择地区
        LinearType?.setOnClickListener {
            // The popup is created once and reused on later taps.
            if (null == areaWindow) areaWindow = AreaPopWindow(this)
            areaWindow?.setOnSettingAreaListener(this)
            areaWindow?.showPopupWindow(LinearType)
        }

        LinearYear?.setOnClickListener {
            val dialog = ExhibitionDataPickDialog(this)
            val yearList = ArrayList<String>()

            // Builds 21 years centred on the current year. For year Y the list runs from Y-10 to
            // Y+10, so the picker opens at index 10.
            val ca = Calendar.getInstance()
            ca.timeInMillis = System.currentTimeMillis()
            val nowYear = ca.get(Calendar.YEAR)

            for (index in -10..10) {
                yearList.add((nowYear + index).toString())
            }

            dialog.showDialog(yearList, "年", yearList.indexOf(nowYear.toString()), object : DialogSelectListener {
                override fun onSelectName(name: String) {
                    mYear = name
                    resetTimeView()
                    // Clears only dayNum. An earlier month choice stays, so picking a year after
                    // month 5 filters by both.
                    dayNum = ""
                    requestData()
                    tv_year?.text = name
                }
            })
        }

        LinearFilter?.setOnClickListener {
            val dialog = ExhibitionDataPickDialog(this)
            val monthList = ArrayList<String>()

            for (index in 1..12) {
                monthList.add(index.toString())
            }

            // The month picker always opens at index 0, which is "1", whatever month is currently
            // set.
            dialog.showDialog(monthList, "月", 0, object : DialogSelectListener {
                override fun onSelectName(name: String) {
                    month = name
                    resetTimeView()
                    dayNum = ""
                    requestData()
                    tv_month?.text = name
                }
            })
        }
    }

    private fun resetYearMonth() {
        tv_year?.text = "年份"
        tv_month?.text = "月份"
        month = ""
        mYear = ""
    }

    // 初始化底部
    private fun initFootView() {
        // The footer holds the load-more label and a nested recommendation list with its own
        // adapter.
        val footer = View.inflate(this, R.layout.foot_more_exhibitition, null)
        adapter?.addFooterView(footer)
        tv_more = footer.findViewById(R.id.tv_more)
        rl_tj = footer.findViewById(R.id.rl_tj)
        rl_tj?.layoutManager = LinearLayoutManager(this)
        tjAdapter = ExhibitionTJAdapter()
        rl_tj?.adapter = tjAdapter

        // A tap on a recommendation opens the detail screen with that item's id, the same way as
        // the main list.
        tjAdapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as MoreExhibitionBean

            val intent = Intent(this, ExhibitionDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            startActivity(intent)
        }

        // 加载更多
        tv_more?.setOnClickListener {
            // The label text acts as the state. Taps while it reads "加载中......" or "无更多数据" are
            // ignored, which prevents overlapping page loads.
            if ("点击加载更多" == tv_more?.text.toString()) {
                tv_more?.text = "加载中......"
                loadMore()
            }
        }
    }

    private fun initAdapter() {
        adapter = MoreExhibitionAdapter()
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        // item分割线
        findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Position 0 is the header, so it gets only the 10dp bottom gap. Every later row also
            // gets 10dp left and right insets.
            override fun getItemOffsets(outRect: Rect?, itemPosition: Int, parent: RecyclerView?) {
                super.getItemOffsets(outRect, itemPosition, parent)
                if (itemPosition > 0) {
                    outRect?.left = UIUtils.dip2px(10)
                    outRect?.right = UIUtils.dip2px(10)
                }
                outRect?.bottom = UIUtils.dip2px(10)
            }
        })

        adapter?.setOnItemClickListener { adapter, _, position ->
            val bean = adapter.data[position] as MoreExhibitionBean

            val intent = Intent(this, ExhibitionDetailActivity::class.java)
            intent.putExtra("id", bean.id)
            startActivity(intent)
        }
    }

    internal fun requestData() {
        // A new search always starts from page 1, and the result replaces the list instead of
        // adding to it.
        curpage = 1
        getAos()

        startRefresh()
        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getMoreExhibitionData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(this.scopeProvider))
                .subscribe(Consumer {
                    // A page shorter than pagesize (10) is treated as the last page. With 23
                    // results, pages 1 and 2 return 10 each and page 3 returns 3, which shows
                    // "无更多数据". A null result falls through to "点击加载更多".
                    adapter?.setNewData(it)
                    if (it != null && it.size < 10) {
                        tv_more?.text = "无更多数据"
                    } else {
                        tv_more?.text = "点击加载更多"
                    }
                    endRefresh()
                    // Hides the keyboard after a successful load, for example after a keyword
                    // search.
                    AppUtils.hindSoftInputWindow(this)
                }, Consumer {
                    // Stops the spinner on failure as well, so it does not keep spinning.
                    endRefresh()
                })
    }

    /**
     * One map is shared by both loaders. getAos rebuilds it before each call, and Gson serialises
     * it before the request is sent.
     */
    private val map = HashMap<String, String>()
    private fun loadMore() {
        // Moves to the next page before getAos copies curpage into the map.
        curpage++
        getAos()

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getMoreExhibitionData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(this.scopeProvider))
                .subscribe(Consumer {
                    // Appends the page below the rows already shown.
                    adapter?.addData(it)
                    if (it != null && it.size < 10) {
                        tv_more?.text = "无更多数据"
                    } else {
                        tv_more?.text = "点击加载更多"
                    }
                }, Consumer {
                    // curpage and the button text are restored so a tap again retries this page.
                    curpage--
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                    tv_more?.text = "点击加载更多"
                })
    }

    fun getAos() {
        // Clearing first means no stale key from an earlier call survives.
        map.clear()
        map["curpage"] = curpage.toString()
        // Must stay in step with the size-10 last-page checks in requestData and loadMore.
        map["pagesize"] = "10"
        map["keyword"] = keyword
        map["sortid"] = sortid
        map["province"] = province
        map["city"] = city
        map["year"] = mYear
        map["month"] = month
        map["daynum"] = dayNum
    }

    /**
     * Resets all four sort buttons to the normal colour before one is highlighted.
     */
    private fun clearRadioButtonColor() {
        findViewById<RadioButton>(R.id.rb_1).setTextColor(resources.getColor(R.color.item_title))
        findViewById<RadioButton>(R.id.rb_2).setTextColor(resources.getColor(R.color.item_title))
        findViewById<RadioButton>(R.id.rb_3).setTextColor(resources.getColor(R.color.item_title))
        findViewById<RadioButton>(R.id.rb_4).setTextColor(resources.getColor(R.color.item_title))
    }

    /**
     * Also shows the pull-to-refresh spinner, so a programmatic reload looks the same as a pull.
     */
    override fun startRefresh() {
        super.startRefresh()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        findViewById<SwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
    }

    /**
     * Pull-to-refresh clears all filters except the sort and reloads page 1. The recommendations
     * are not reloaded.
     */
    override fun onRefresh() {
        resetHeadViewStatus()
        requestData()
    }

    /**
     * 选择地区回调
     * @param province 省
     * @param city 市
     */
    override fun onSettingArea(province: String?, city: String?) {
        // "全国" becomes an empty province, and a null province or city becomes an empty string.
        if ("全国" == province) this.province = "" else this.province = province ?: ""
        this.city = city ?: ""

        // The label shows the province when the city is "全省" or empty, and the city otherwise. The
        // area is then applied with a fresh page-1 load.
        if (city == "全省" || city == "") type1_tv?.text = province else type1_tv?.text = city
        requestData()
    }
}
