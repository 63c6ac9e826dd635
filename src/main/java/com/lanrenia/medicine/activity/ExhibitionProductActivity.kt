/*
 * Shows the products of one exhibition, named by the "id" extra, as a paged list whose header
 * holds a banner and two sort tabs. initView wires the buttons and the adapter, then starts three
 * separate requests: the first product page, the banner images and the follow status. Page
 * requests share the map field, which getAos rebuilds from px, expoid and curpage just before each
 * call, so changing px or curpage only counts on the next request. Every request sends
 * AES-encrypted JSON parameters and is bound to the activity's scope through AutoDispose, so its
 * callbacks stop once that scope ends.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.ExhibitionProAdapter
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.BannerBean
import com.lanrenia.medicine.bean.ExhibitionBean
import com.lanrenia.medicine.customview.GlideImageLoader
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.LogUtils
import com.lanrenia.medicine.utils.ScreenUtils
import com.lanrenia.medicine.utils.ShareUtils
import io.reactivex.functions.Consumer
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

class ExhibitionProductActivity : BaseNewActivity() {

    /**
     * Created in initAdapter; until then every adapter?. call does nothing.
     */
    private var adapter: ExhibitionProAdapter? = null

    /**
     * Assigned only by the headView getter; refreshBanner skips all banner setup while it is still
     * null.
     */
    private var banner_top: Banner? = null

    /**
     * Read from the "id" extra; sent with every request and passed on to SelectInProuctActivity.
     */
    internal var expoid: String? = null
    /**
     * Shared parameter map reused by page requests and the banner request, so its contents are
     * whatever the last writer left there.
     */
    private val map = HashMap<String, String?>()
    /**
     * One-based page number: requestData resets it to 1 and loadMoreData raises it by one before
     * each extra page.
     */
    internal var curpage = 1
    /**
     * Sort key sent as "px"; the header tabs set it to "act" or "time".
     */
    internal var px = "act"


    override fun getLayoutId(): Int {
        return R.layout.activity_exhibition_pro
    }

    /**
     * Rebuilds the shared map from scratch, with a fixed page size of ten; for example, px "time"
     * on page 2 gives px=time, expoid, curpage="2", pagesize="10".
     */
    private fun getAos() {
        map.clear()
        map["px"] = px
        map["expoid"] = expoid
        map["curpage"] = curpage.toString()
        map["pagesize"] = "10"
    }

    /**
     * initAdapter must run before getTopBanner because reading headView is what assigns
     * banner_top; requestData also fills the shared map before getTopBanner adds to it.
     */
    override fun initView() {
        super.initView()
        val intent = intent
        // With no intent, expoid stays null and the title is left unset.
        if (intent != null) {
            expoid = intent.getStringExtra("id")
            val titleName = intent.getStringExtra("title")
            val tvTitle = findViewById<TextView>(R.id.tv_title)
            tvTitle.text = titleName
        }
        initListener()
        initAdapter()
        requestData()
        getTopBanner()
        getExhibitionFollowStatus()
    }

    private fun initListener() {
        val btnFollowed = findViewById<Button>(R.id.btn_followed)
        btnFollowed.setOnClickListener(FollowedClickListener(this))
        val btnIn = findViewById<Button>(R.id.btn_in)
        btnIn.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val intent2 = Intent(mContext, SelectInProuctActivity::class.java)
                intent2.putExtra("id", expoid)
                startActivity(intent2)
            }
        })
    }

    /**
     * Uses its own local map, so the shared map keeps its paging keys.
     */
    private fun getExhibitionFollowStatus() {
        val map = HashMap<String, String?>()
        map["expoid"] = expoid

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        // A response of exactly "1" shows the followed label; any other value shows the follow
        // label.
        api.getExhibitionFollow(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { s ->
                    if (s == "1") {
                        val btnFollowed = findViewById<Button>(R.id.btn_followed)
                        btnFollowed.text = "已关注"
                    } else {
                        val btnFollowed = findViewById<Button>(R.id.btn_followed)
                        btnFollowed.text = "关注会场"
                    }
                }, FollowStatusErrorConsumer)
    }

    private fun initAdapter() {
        val recyclerView = findViewById<RecyclerView>(R.id.recycler_view)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        adapter = ExhibitionProAdapter()

        // The headView getter inflates a new header on each read, so it is read only here, and
        // this is where banner_top is set.
        adapter?.addHeaderView(headView)
        recyclerView.adapter = adapter
        // The adapter calls loadMoreData when the list is scrolled to its end.
        adapter?.setOnLoadMoreListener({ this@ExhibitionProductActivity.loadMoreData() }, findViewById(R.id.recycler_view))
        adapter?.onItemClickListener = object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = baseQuickAdapter.data[position] as ExhibitionBean
                val intent = Intent(mContext, ProductDetailNewActivity::class.java)
                // proId is parsed to an Int, so the "proid" extra holds an Integer, not the
                // string.
                intent.putExtra("proid", bean.proId?.toInt() as Serializable?)
                intent.putExtra("name", bean.subject)
                intent.putExtra("image", bean.image)
                intent.putExtra("muser", bean.pcUsername)
                startActivity(intent)
            }
        }
        adapter?.onItemChildClickListener = object : BaseQuickAdapter.OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val bean = baseQuickAdapter.data[position] as ExhibitionBean
                if (view.id == R.id.iv_share) {
                    // Falls back to the app logo when the image is empty or is the literal text
                    // "null".
                    val image = if (!TextUtils.isEmpty(bean.image) && bean.image != "null")
                        UMImage(mContext, bean.image)
                    else
                        UMImage(mContext, R.mipmap.ic_logo)
                    val map = HashMap<String, String?>()
                    map["expoid"] = bean.expoId
                    map["proid"] = bean.proId
                    map["px"] = "time"
                    // The share link carries the encrypted JSON of this item's expoid and proid,
                    // with px always "time".
                    var string_url = "https://api.host.example/expo/ExpoInfo?jsonstr=" + AesUtils.AesString(Gson().toJson(map))
                    LogUtils.d(string_url)
                    // The replacement runs after logging and over the whole URL, not just the
                    // parameter.
                    string_url = string_url.replace("+", ".")
                    val web = UMWeb(string_url)
                    web.title = "[正在招商]" + bean.subject//标题
                    web.setThumb(image)  //缩略图
                    web.description = "产品优异，价格实惠。"//描述
                    ShareUtils(this@ExhibitionProductActivity, web, view)
                }
            }
        }
        recyclerView.addItemDecoration(ExhibitionItemDecoration())
    }

    /**
     * Increments first so getAos picks up the next page: after the first page, curpage becomes 2
     * for this call.
     */
    private fun loadMoreData() {
        curpage++
        getAos()

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getProEXhibition(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { datas ->
                    if (datas != null && !datas.isEmpty()) {
                        adapter?.loadMoreComplete()
                        adapter?.addData(datas)
                    } else {
                        adapter?.loadMoreEnd(true)
                    }
                }, Consumer { throwable -> adapter?.loadMoreEnd(true) })
    }

    private fun getTopBanner() {
        // Adds expoid without clearing, so the banner request also carries whatever px, curpage
        // and pagesize getAos last wrote.
        map["expoid"] = expoid

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getExhibitionProBanner(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { datas -> refreshBanner(datas) }, TopBannerErrorConsumer)
    }

    /**
     * Builds four lists in the same order as datas, so one banner position indexes the same entry
     * in each.
     */
    private fun refreshBanner(datas: List<BannerBean>?) {


        val image1s = datas!!.map { bean -> bean.ImageUrl }
        val linktextList1 = datas.map { bean -> bean.LinkText }
        // Type is turned into a string so it can be compared with "0" to "3"; any other value
        // makes a click do nothing.
        val lunboTypes = datas.map { bean -> bean.Type.toString() }
        val jsonStringList1 = datas.map { bean -> bean.Information }

        val banner = this.banner_top
        if (banner != null) {
            banner.setImageLoader(GlideImageLoader()) //设置图片加载器
            banner.setImages(image1s) //设置图片集合
            banner.setBannerStyle(5)
            banner.setBannerTitles(linktextList1)


            banner.setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // The login check comes first, so a logged-out click never reaches the type
                    // handling.
                    if (!App.islogin) {
                        jumpToLogin()
                        return
                    }

                    // Guards against an empty list before any list is indexed.
                    if (datas.isEmpty()) {
                        return
                    }

                    // Type "0": Information is treated as a URL and opened in WebBaseActivity
                    // under the banner's title.
                    if (lunboTypes[position] == "0") {
                        val intent = Intent(mContext, WebBaseActivity::class.java)
                        intent.putExtra("title", linktextList1[position])
                        intent.putExtra("url", jsonStringList1[position].toString())
                        startActivity(intent)
                    } else if (lunboTypes[position] == "1") {
                        //需要转换
                        try {
                            // Type "1": Information must be a Map; it is wrapped in a JSONObject,
                            // and a missing key throws JSONException, which is printed and nothing
                            // is started.
                            val `object` = JSONObject(jsonStringList1[position] as Map<*, *>)
                            val intent3 = Intent(mContext, ProductDetailNewActivity::class.java)
                            intent3.putExtra("proid", `object`.getInt("id"))
                            intent3.putExtra("name", `object`.getString("Subject"))
                            intent3.putExtra("company", `object`.getString("danwei"))
                            intent3.putExtra("muser", `object`.getString("PcUsername"))
                            if (`object`.getString("image") != null) {
                                val images = `object`.getString("image")
                                // Splits on a literal pipe and keeps the first part, so
                                // "a.jpg|b.jpg" gives "a.jpg".
                                val strings = images.split("\\|".toRegex()).toTypedArray()
                                intent3.putExtra("image", strings[0])
                            }

                            startActivity(intent3)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else if (lunboTypes[position] == "2") {
                        //需要转换
                        try {
                            // Type "2": opens the company's product list using the PcUsername and
                            // company keys, with the same JSONException handling as type "1".
                            val `object` = JSONObject(jsonStringList1[position] as Map<*, *>)
                            val intent = Intent(mContext, CompanyProductListActivity::class.java)
                            intent.putExtra("company_username", `object`.getString("PcUsername"))
                            intent.putExtra("title", `object`.getString("company"))
                            startActivity(intent)
                        } catch (e: JSONException) {
                            e.printStackTrace()
                        }

                    } else if (lunboTypes[position] == "3") {
                        // Type "3" opens the URL like type "0" but adds fixed share texts.
                        val intent = Intent(mContext, WebBaseActivity::class.java)
                        intent.putExtra("type", "[分享]")//活动类型
                        intent.putExtra("sharetitle", "快来抽奖吧")//分享能用的标题
                        intent.putExtra("content", "免费旅游，免费抽奖，截止日期4月14日")//分享给朋友的内容
                        intent.putExtra("title", linktextList1[position])
                        intent.putExtra("url", jsonStringList1[position].toString())
                        startActivity(intent)
                    }
                }
            })
            banner.stopAutoPlay()

            banner.start()
        }


    }

    /**
     * 跳转到登录页面
     *
     */
    private fun jumpToLogin() {
        // NEW_TASK with CLEAR_TASK removes the current task, so Back cannot return to this screen.
        val intent = Intent(this, LoginActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
    }

    /**
     * Reloads from page 1 and replaces the whole list with setNewData; on error only the dialog is
     * hidden and the old rows stay.
     */
    private fun requestData() {
        curpage = 1
        getAos()
        showLoadingDialog()

        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        api.getProEXhibition(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer { datas ->
                    adapter?.setNewData(datas)
                    hideLoadingDialog()
                }, Consumer { throwable -> hideLoadingDialog() })
    }

    /**
     * Inflates a new header each time it is read and points banner_top at that header's banner.
     */
    private val headView: View
        get() {
            val headView = View.inflate(mContext, R.layout.head_banner, null)
            banner_top = headView.findViewById<Banner>(R.id.banner_top)
            if (banner_top != null) {
                // Height is screen width / 9 * 4 in integer math: a width of 1080 gives 120 * 4 =
                // 480.
                banner_top!!.layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(mContext) / 9 * 4)
            }
            val tv_left = headView.findViewById<TextView>(R.id.tv_left)
            val tv_right = headView.findViewById<TextView>(R.id.tv_right)
            tv_left.text = "按活跃排序"
            tv_right.text = "按时间排序"
            // The active tab starts highlighted to match the default px of "act".
            tv_left.setTextColor(UIUtils.getColor(R.color.main_color))
            tv_left.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tv_left.setTextColor(UIUtils.getColor(R.color.main_color))
                    tv_right.setTextColor(UIUtils.getColor(R.color.color_333333))
                    // Each tab swaps the highlight, sets px and reloads from page 1.
                    px = "act"
                    requestData()
                }
            })
            tv_right.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    tv_right.setTextColor(UIUtils.getColor(R.color.main_color))
                    tv_left.setTextColor(UIUtils.getColor(R.color.color_333333))
                    px = "time"
                    requestData()
                }
            })
            return headView
        }
}
