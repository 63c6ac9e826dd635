/*
 * Loads a product's detail page through several independent requests, all started in initView.
 * Each one goes through bind and sends params(), the product id with its publisher. initData reads
 * the extras that initView and chat use. The getDaiLiinfo reply fills kefuList and nimid, which
 * the phone dialog and chat read later. collected mirrors the collect state the server reports and
 * is flipped after each successful collect click. The red-packet request runs only when
 * "isRedpacket" is true.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ListView
import android.widget.TextView

import com.google.gson.Gson
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.PhoneListAdapter
import com.lanrenia.medicine.adapter.ProInfoAdapter
import com.lanrenia.medicine.adapter.ProductLibraryAdapter
import com.lanrenia.medicine.base.UrlConstants
import com.lanrenia.medicine.bean.MyProductBean
import com.lanrenia.medicine.bean.ProdcutRedPackage
import com.lanrenia.medicine.bean.ProductInfoBean
import com.lanrenia.medicine.customview.GlideImageLoader
import com.lanrenia.medicine.customview.ProductRedpacketDialog
import com.lanrenia.medicine.customview.RedPacketOpenDialog
import com.lanrenia.medicine.nim.session.SessionHelper
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.NimidUtils
import com.lanrenia.medicine.utils.ToastUtils
import com.uber.autodispose.AutoDispose
import com.youth.banner.Banner

import io.reactivex.Flowable
import io.reactivex.functions.Consumer

/**
 * 产品详情, opened with "proid", "name", "image", "muser" (the publisher), "company" and
 * "isRedpacket": the pictures and the info sections, collecting, the publisher's other products
 * and products of the same type, calling and chatting with the publisher, and the product's red
 * packet. Opening the page leaves the publisher a visit.
 */
class ProductDetailNewActivity : BaseNewActivity() {

    private val api by lazy { HQYYRest.getInstance().create(HQYYApi::class.java) }
    private val infoAdapter = ProInfoAdapter()
    /**
     * Phone numbers from the getDaiLiinfo reply. The phone dialog shows whatever has arrived,
     * which is nothing before that reply.
     */
    private val kefuList = ArrayList<String>()
    private var proid = 0
    private var name: String? = null
    private var image: String? = null
    private var muser: String? = null
    /**
     * Comes from the same reply and stays null until it arrives.
     */
    private var nimid: String? = null
    private var collected = false
    private val toast = Consumer<Throwable> { ToastUtils.showToast(mContext, it.message, false) }

    override fun getLayoutId() = R.layout.activity_product_detail_new

    override fun initData() {
        super.initData()
        proid = intent.getIntExtra("proid", 0)
        name = intent.getStringExtra("name")
        image = intent.getStringExtra("image")
        muser = intent.getStringExtra("muser")
    }

    override fun initView() {
        super.initView()
        findViewById<TextView>(R.id.tv_title).text = name
        findViewById<TextView>(R.id.tv_company).text = intent.getStringExtra("company")
        val rvInfo = findViewById<RecyclerView>(R.id.rv_info)
        rvInfo.layoutManager = LinearLayoutManager(mContext)
        rvInfo.adapter = infoAdapter
        findViewById<View>(R.id.tv_collect).setOnClickListener {
            // The same request serves both collect and uncollect: on success the local flag flips
            // and the server's message is shown.
            api.getCollect(params()).bind(Consumer {
                showCollect(!collected)
                ToastUtils.showToast(mContext, it.message, false)
            }, toast)
        }
        findViewById<View>(R.id.tv_call).setOnClickListener { showPhones() }
        findViewById<View>(R.id.tv_chat).setOnClickListener { chat() }

        api.getProductInfo(params()).bind(Consumer { showInfo(it) }, toast)
        // A state of "1" means collected.
        api.getShouCangState(params()).bind(Consumer { showCollect(it == "1") }, RequestShouCangStateErrorConsumer)
        api.getOtherPro(params()).bind(Consumer { showList(R.id.rv_other, it) }, RequestOtherProErrorConsumer)
        api.getSamePro(params()).bind(Consumer { showList(R.id.rv_same, it) }, RequestSameTypeProErrorConsumer)
        api.getDaiLiinfo(params()).bind(Consumer {
            // Each entry of the "tel" list is turned into a string and appended.
            kefuList.addAll((it["tel"] as List<*>).map { tel -> tel.toString() })
            nimid = it["nimid"]?.toString()
        }, CaiGouDailiInfoErrorConsumer)
        api.getPrologue().bind(Consumer { UrlConstants.prologue = it }, PrologueDataErrorConsumer)
        // Both results are ignored. The empty error consumer keeps a failed request from reaching
        // RxJava's error handler.
        api.addVister(params()).bind(Consumer { }, Consumer { })
        if (intent.getBooleanExtra("isRedpacket", false)) {
            api.getRedPackageInfo(params()).bind(Consumer { showRedPackage(it) }, toast)
        }
    }

    /** Every request of the page names the product and its publisher. */
    private fun params() = AesUtils.AesString(Gson().toJson(mapOf("proid" to proid, "pcusername" to muser)))

    /**
     * Every request of the page goes through here, so each one gets the same scheduling and is
     * disposed with scopeProvider.
     */
    private fun <T> Flowable<T>.bind(success: Consumer<in T>, error: Consumer<in Throwable>) {
        compose(RxSchedulers.compose()).`as`(AutoDispose.autoDisposable(scopeProvider)).subscribe(success, error)
    }

    private fun showInfo(info: ProductInfoBean) {
        val banner = findViewById<Banner>(R.id.banner)
        banner.setImageLoader(GlideImageLoader())
        banner.setImages(info.head?.image)
        banner.setOnBannerListener(BannerClickListener(info, this))
        banner.start()
        findViewById<TextView>(R.id.tv_name).text = info.head?.name
        // Shows the time, two spaces, then the view count followed by 浏览.
        findViewById<TextView>(R.id.tv_hit).text = "${info.head?.time}  ${info.head?.hit}浏览"
        infoAdapter.setNewData(info.data)
    }

    private fun showCollect(state: Boolean) {
        collected = state
        findViewById<TextView>(R.id.tv_collect).text = if (state) "已收藏" else "收藏"
    }

    private fun showList(id: Int, list: List<MyProductBean.JsonData>) {
        val recyclerView = findViewById<RecyclerView>(id)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        recyclerView.adapter = ProductLibraryAdapter(this, list)
    }

    private fun showPhones() {
        val listView = ListView(mContext)
        val adapter = PhoneListAdapter(mContext, kefuList)
        // The click listener gets this activity and the same number list the dialog shows.
        adapter.setOnItemClickListener(CallPhoneItemClickListener(this, kefuList))
        listView.adapter = adapter
        AlertDialog.Builder(mContext).setTitle("联系电话").setView(listView).show()
    }

    /** After a call to the publisher. */
    fun remindAddTel() {
        api.remindAddTel(params()).bind(RemindAddTelSuccessConsumer, RemindAddTelErrorConsumer)
    }

    /**
     * The session shows the product, and the prologue is offered as the first message the first
     * time the user writes to this publisher.
     */
    private fun chat() {
        // The chat reminder is sent without waiting for it; the session opens at once.
        api.remindAddChat(params()).bind(RemindAddChatSuccessConsumer, RemindAddChatErrorConsumer)
        // These shared UrlConstants values are set before startP2PSession.
        UrlConstants.productID = proid
        UrlConstants.productName = name ?: ""
        UrlConstants.imgUrl = image ?: ""
        UrlConstants.PcUsername = muser ?: ""
        // The check must run before saveCacheNimid; in the other order the nimid would always be
        // found and the flag would always be false.
        UrlConstants.isShowDefaultMsg = !NimidUtils.isExistCacheNimid(nimid)
        NimidUtils.saveCacheNimid(nimid)
        SessionHelper.startP2PSession(mContext, nimid)
    }

    private fun showRedPackage(info: ProdcutRedPackage) {
        // Each part appears only when its own show_ flag is true, and button_isclick can disable
        // the button.
        findViewById<View>(R.id.ll_redpacket).visibility = if (info.show_certify) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_certify).text = info.certify_info
        val tvUnableget = findViewById<TextView>(R.id.tv_unableget)
        tvUnableget.visibility = if (info.show_unableget) View.VISIBLE else View.GONE
        tvUnableget.text = info.unableget_info
        val tvRedpacket = findViewById<TextView>(R.id.tv_redpacket)
        tvRedpacket.visibility = if (info.show_button) View.VISIBLE else View.GONE
        tvRedpacket.text = info.button_info
        tvRedpacket.isEnabled = info.button_isclick
        tvRedpacket.setOnClickListener {
            // When show_redpacket is true, the dialog's action claims the packet; otherwise it
            // shows the not-claimable dialog.
            ProductRedpacketDialog(mContext).showDialog(if (info.show_redpacket) { -> getRedpacket() } else ShowUnableGetDialogAction)
        }
    }

    private fun getRedpacket() {
        // Two steps: the claim reply fills RedPacketOpenDialog, and that dialog's action loads the
        // open data and passes it to RedPacketOpenActivity as "bean".
        api.getRedpacket(params()).bind(Consumer { head ->
            RedPacketOpenDialog(mContext).showDialog(head) {
                api.getOpenRedPacketData(params()).bind(Consumer {
                    startActivity(Intent(mContext, RedPacketOpenActivity::class.java).putExtra("bean", it))
                }, toast)
            }
        }, toast)
    }
}
