/*
 * Builds the home screen. initView sets up a five-column grid of function icons, wires the
 * listeners and then fires independent requests whose results fill the top banner, the headline
 * marquee, the special-topic banner, the magazine entry and an optional popup dialog. Every
 * request is bound to scopeProvider through AutoDispose. Most failures are ignored, but the
 * special banner and the magazine entry are hidden when theirs fail. A radio group swaps child
 * fragments inside childFragmentManager, and preContent remembers the visible one so a later
 * switch hides it instead of recreating it. Icon and banner taps check App.islogin before
 * navigating.
 */
package com.lanrenia.medicine.fragment

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioGroup
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.uber.autodispose.AutoDispose
import com.youth.banner.listener.OnBannerListener
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewFragment
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.http.exception.WXUnBindException
import com.lanrenia.common.utils.UIUtils
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.activity.CertificationListActivity
import com.lanrenia.medicine.activity.HomeSearchActivity
import com.lanrenia.medicine.activity.HotExhibitionListActivity
import com.lanrenia.medicine.activity.LoginActivity
import com.lanrenia.medicine.activity.MedicalDataActivity
import com.lanrenia.medicine.activity.MedicalInfoActivity
import com.lanrenia.medicine.activity.ProductClassifyActivity
import com.lanrenia.medicine.activity.ProductLibraryActivity
import com.lanrenia.medicine.activity.ProxyInfoActivity
import com.lanrenia.medicine.activity.ProxyLibraryActivity
import com.lanrenia.medicine.activity.PublishProductActivity
import com.lanrenia.medicine.activity.PublishProxyActivity
import com.lanrenia.medicine.activity.RecruitActivity
import com.lanrenia.medicine.activity.WebBaseActivity
import com.lanrenia.medicine.adapter.HomeFunctionAdapter
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.base.UrlConstants
import com.lanrenia.medicine.bean.BannerBean
import com.lanrenia.medicine.bean.HomeFunctionIcon
import com.lanrenia.medicine.bean.HomeMagazineBean
import com.lanrenia.medicine.bean.HomeSpecialBannerBean
import com.lanrenia.medicine.bean.UPMarqueeViewData
import com.lanrenia.medicine.customview.GlideImageLoader
import com.lanrenia.medicine.customview.HomePopDialog
import com.lanrenia.medicine.utils.FunctionJumpUtils
import com.lanrenia.medicine.utils.ScreenUtils
import com.lanrenia.medicine.utils.ToastUtils

import kotlinx.android.synthetic.main.fragment_home_new.*

/**
 * 首页Fragment
 */
class HomeNewFragment : BaseNewFragment() {

    // The views in this layout are reached through the synthetic properties imported from
    // fragment_home_new, such as rc_function, banner_top and rg_home.
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    override fun initData() {

    }

    override fun onStartLoad() {
    }

    // Stays null until initView creates it, so the ?. calls below do nothing if they run earlier.
    private var mHomeFunctionAdapter: HomeFunctionAdapter? = null
    // Written by refreshHomeMagazineView, which turns a null LinkUrl into an empty string. The
    // magazine click passes whatever is stored here, so a tap before the response arrives sends
    // the initial value.
    private var magazineLink = ""


    // When the stored "ShenFen" value (default 0) equals UrlConstants.Agent_Status, the recommend
    // tab replaces the agency tab and is checked. Otherwise the agency tab shows and the
    // investment tab is checked. When the checked button changes, rg_home's listener fires, and
    // that is how the first child fragment gets shown.
    fun resetTopTab(){
        if (App.mSharedPreferences.getInt("ShenFen", 0) == UrlConstants.Agent_Status) {
            rb_recommend.setVisibility(View.VISIBLE)
            rb_agency.setVisibility(View.GONE)
            rb_recommend.setChecked(true)
        } else {
            rb_recommend.setVisibility(View.GONE)
            rb_agency.setVisibility(View.VISIBLE)
            rb_investment.setChecked(true)
        }
    }


    override fun initView(view: View?) {
        super.initView(view)

        // Five icons per row; the icon count from the server decides how many rows appear.
        rc_function.setLayoutManager(GridLayoutManager(mContext, 5))
        mHomeFunctionAdapter = HomeFunctionAdapter()
        rc_function.setAdapter(mHomeFunctionAdapter)
        // The clicked item is cast to HomeFunctionIcon, so the adapter's data must hold only that
        // type.
        mHomeFunctionAdapter?.setOnItemClickListener(BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val functionBean = adapter.getData().get(position) as HomeFunctionIcon
            functionJumpNextPage(functionBean)
        })

        // The tab listener must be attached before resetTopTab runs inside initListener; otherwise
        // the initial setChecked would not switch in a child fragment.
        initListener()

        //初始化轮播图
        banner_top.setLayoutParams(LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenWidth(GlobalApplication.getContext()) / 9 * 4))
        // Runs after banner_top is sized to screen width / 9 * 4 in integer math, so a 1080 px
        // screen gives 120 * 4 = 480 px. The requests started here are independent, and their
        // callbacks may arrive in any order.
        requestData()

        //获取首页功能区数据
        getHomeIconData()
    }

    /**
     * 主页运营位跳转
     */
    private fun functionJumpNextPage(functionBean: HomeFunctionIcon) {
        // 未登录跳转登录页
        if (!App.islogin) {
            // A logged-out user is sent to login whatever icon id was tapped.
            LoginActivity.start(activity)
            return
        }
        // Ids not listed here, such as 0 or 16, fall through and do nothing.
        when (functionBean.id) {
            2 -> {
                val intent2 = Intent(mContext, ProductClassifyActivity::class.java)
                intent2.putExtra("type", 0)
                startActivity(intent2)
            }
            1-> startActivity(Intent(activity, ProductLibraryActivity::class.java))
            3-> startActivity(Intent(activity, ProxyLibraryActivity::class.java))
            4 -> startActivity(Intent(activity, ProxyInfoActivity::class.java))
            //医疗数据
            5 -> startActivity(Intent(activity, MedicalDataActivity::class.java))
            // Ids 6 to 12 all open the product library filtered by the icon's own param and title.
            6 -> jumpToWithParamsProductLibrary(functionBean)
            7 -> jumpToWithParamsProductLibrary(functionBean)
            8 -> jumpToWithParamsProductLibrary(functionBean)
            9 -> jumpToWithParamsProductLibrary(functionBean)
            10 -> jumpToWithParamsProductLibrary(functionBean)
            11 -> jumpToWithParamsProductLibrary(functionBean)
            12 -> jumpToWithParamsProductLibrary(functionBean)
            //热门展会
            13 -> startActivity(Intent(activity, HotExhibitionListActivity::class.java))
            //最新资讯
            14 -> startActivity(Intent(activity, MedicalInfoActivity::class.java))
            //招聘列表
            15 -> startActivity(Intent(activity, RecruitActivity::class.java))
        }
    }

    /**
     * 带参数产品列表
     */
    private fun jumpToWithParamsProductLibrary(functionBean: HomeFunctionIcon) {
        // Unlike id 1, which opens the same screen with no extras, this passes param as classid,
        // title as name and a from_home flag.
        val intent48DL = Intent(mContext, ProductLibraryActivity::class.java)
        intent48DL.putExtra("classid", functionBean.param)
        intent48DL.putExtra("name", functionBean.title)
        intent48DL.putExtra("from_home", true)
        startActivity(intent48DL)
    }

    private fun getHomeIconData() {
        // A response replaces the adapter's whole list. An error is ignored, so the grid keeps its
        // previous contents, which are empty on first load.
        HQYYRest.getInstance().create(HQYYApi::class.java).getHomeFunctionIcon().compose(RxSchedulers.compose())
            .`as`(AutoDispose.autoDisposable(scopeProvider))
            .subscribe(
                { result ->
                    mHomeFunctionAdapter?.setNewData(result)
                },
                { e ->
                })
    }


    private fun initListener() {
        // Each tab id maps to one child fragment tag. Any other id does nothing.
        rg_home.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                when (checkedId) {
                    R.id.rb_investment -> {
                        swithFragment(HomeZSListFragment.TAG)
                    }
                    R.id.rb_company -> {
                        swithFragment(HomeCompanyFragment.TAG)
                    }
                    R.id.rb_agency -> {
                        swithFragment(HomeAgentFragment.TAG)
                    }
                    R.id.rb_recommend ->{
                        swithFragment(HomeRecommendFragment.TAG)
                    }
                    else -> {
                    }
                }
            }

        })
        // Called only after the listener above is attached, so its setChecked can trigger the
        // first swithFragment.
        resetTopTab()
        ll_search.setOnClickListener {
            startActivity(Intent(activity, HomeSearchActivity::class.java))
        }
        ll_add.setOnClickListener {
            showAddPop()
        }
        // The logo opens the same information list as function icon 14, but without the login
        // check.
        tv_logo.setOnClickListener {
            startActivity(Intent(activity, MedicalInfoActivity::class.java))
        }

        // Opens the web page held in magazineLink under a fixed title.
        ll_magazine.setOnClickListener {
            val intent = Intent(activity, WebBaseActivity::class.java)
            intent.putExtra("title", "电子杂志")
            intent.putExtra("url", magazineLink)
            startActivity(intent)
        }
    }

    private fun showAddPop() {
        val view = View.inflate(mContext, R.layout.popup_home_add, null)
        // The popup is a fixed 100 x 85 dp. The transparent background, together with focusable
        // and outside-touchable, lets a tap outside close it.
        val popupWindow = PopupWindow(view, UIUtils.dip2px(100), UIUtils.dip2px(85))
        popupWindow.setBackgroundDrawable(ColorDrawable(UIUtils.getColor(R.color.transparent)))
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        popupWindow.showAsDropDown(ll_add)


        val tv_product = view.findViewById<TextView>(R.id.tv_product)
        val tv_agent = view.findViewById<TextView>(R.id.tv_agent)
        tv_product.setOnClickListener {
            popupWindow.dismiss()
            // The popup closes before the loading dialog appears. hideLoadingDialog runs on both
            // the success and the error path of publishCheck.
            showLoadingDialog()
            HQYYRest.getInstance().create(HQYYApi::class.java).publishCheck().compose(RxSchedulers.compose())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe(
                            {
                                hideLoadingDialog()
                                // Only code "1" opens the publish screen, in "add" mode. Any other
                                // code just closes the loading dialog and shows nothing.
                                if (it.code == "1") {
                                    val intent = Intent(mContext, PublishProductActivity::class.java)
                                    intent.putExtra("set_type", "add")
                                    startActivity(intent)
                                }
                            },
                            {
                                hideLoadingDialog()
                                // A WXUnBindException with code 0 leads to the certification list,
                                // with remake "-1" and the server's message. Any other code, or
                                // any other error, shows the message as a toast.
                                if (it is WXUnBindException) {
                                    if (it.getCode() == 0) {
                                        val intent3 = Intent(mContext, CertificationListActivity::class.java)
                                        intent3.putExtra("remake", "-1")
                                        intent3.putExtra("message", it.message)
                                        startActivity(intent3)
                                    } else {
                                        ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                                    }
                                } else {
                                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                                }
                            })
        }



        tv_agent.setOnClickListener {
            popupWindow.dismiss()
            // Publishing an agency entry opens directly, with no server check beforehand.
            val intent = Intent(mContext, PublishProxyActivity::class.java)
            intent.putExtra("type",0)
            startActivity(intent)
        }

    }

    // The child fragment currently shown. It is null until the first successful switch.
    private var preContent: Fragment? = null
    private fun swithFragment(tag:String) {
        val currentContent = getFragment(tag)
        // A null fragment, or reselecting the one already shown, does nothing.
        if (null != currentContent && currentContent != preContent) {
            val transaction = childFragmentManager.beginTransaction()
            // There are three cases. If the target is already added and something is showing, hide
            // the old one and show the target. On the first switch, show the target if it is
            // already added, or add it if not. Otherwise hide the old one and add the new one
            // under its tag. commitAllowingStateLoss avoids an exception when switching after
            // state is saved, but such a change can be lost on restore.
            if (currentContent.isAdded && null != preContent) {
                transaction.hide(preContent!!).show(currentContent)
                        .commitAllowingStateLoss()
            } else {
                if (null == preContent) {
                    if (currentContent.isAdded) {
                        transaction.show(currentContent).commitAllowingStateLoss()

                    } else {
                        transaction
                                .add(R.id.fl_content, currentContent,tag)
                                .commitAllowingStateLoss()
                    }

                } else {
                    transaction.hide(preContent!!)
                            .add(R.id.fl_content, currentContent,tag)
                            .commitAllowingStateLoss()
                }

            }
            // Updated right after the commit is queued, before the transaction actually runs.
            preContent = currentContent
        }
    }

    private fun getFragment(tag:String): Fragment? {
        // Looking up the tag first reuses a fragment already held by childFragmentManager,
        // including one restored after recreation, instead of adding a duplicate.
        val currentFragment = childFragmentManager.findFragmentByTag(tag)
        if (null != currentFragment) {
            return currentFragment
        } else {
            return getFragmentByTag(tag)
        }
    }

    // Maps the four known tags to fresh instances. Any other tag ends with null, which
    // swithFragment treats as nothing to show.
    private fun getFragmentByTag(tag:String):Fragment?{
        if(tag == HomeZSListFragment.TAG){
            return HomeZSListFragment()
        }else if(tag == HomeAgentFragment.TAG){
            return HomeAgentFragment()
        }else if(tag == HomeCompanyFragment.TAG){
            return HomeCompanyFragment()
        }else if(tag == HomeRecommendFragment.TAG){
            return HomeRecommendFragment()
        }else{
            HomeZSListFragment()
        }
        return null
    }

    /**
     * 请求首页数据
     */
    private fun requestData() {

        //获取轮播信息
        HQYYRest.getInstance().create(HQYYApi::class.java).getHomeBannerData().compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        { result ->
                            refreshBanner(result)
                        },
                        { e ->
                        })

        //头条
        HQYYRest.getInstance().create(HQYYApi::class.java).getReportData().compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        { result ->
                            refreshReportUI(result)
                        },
                        { e ->
                        })

        //获取专题轮播信息
        HQYYRest.getInstance().create(HQYYApi::class.java).getSpecialBanner().compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        { result ->
                            refreshSpecialBanner(result)
                        }, {
                    // Only this request and the magazine request change the UI on failure; here
                    // the special banner is hidden.
                    banner_special.setVisibility(View.GONE)
                }
                )

        //刷新电子杂志
        HQYYRest.getInstance().create(HQYYApi::class.java).getHomeMagazine().compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(
                        { result ->
                            refreshHomeMagazineView(result)
                        }, {
                    // A failed magazine request hides the magazine entry.
                    ll_magazine.setVisibility(View.GONE)
                }
                )

        //首页弹窗
        HQYYRest.getInstance().create(HQYYApi::class.java).getHomePopData().compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe({ result ->
                    if (result.isNotEmpty()) {
                        // A new dialog is created for each non-empty response. An empty list shows
                        // nothing.
                        HomePopDialog(mContext).showDialog(result)
                    }
                }, {})
    }

    /**
     * 刷新电子杂志
     */
    private fun refreshHomeMagazineView(it: HomeMagazineBean?) {
        // A null response leaves the entry as it is. IsShow equal to 1 shows it with the title,
        // and any other value hides it.
        if (it != null) {
            if (it.IsShow == 1) {
                ll_magazine.setVisibility(View.VISIBLE)
                tv_magazine.setText(it.Title)
                magazineLink = it.LinkUrl ?: ""
            } else {
                ll_magazine.setVisibility(View.GONE)
            }
        }
    }

    /**
     * 刷新报告
     */
    private fun refreshReportUI(it: List<HashMap<String, String>>?) {
        // Each headline map becomes one marquee item, built from its Artcle_id and Artcle_title
        // entries.
        val marqueeDataList = ArrayList<UPMarqueeViewData>()
        if (it != null) {
            for (i in 0..(it.size - 1)) {
                // Every item gets the fixed label "头条" and its index as a string, so the third
                // entry carries "2".
                marqueeDataList.add(UPMarqueeViewData(Integer.parseInt(it.get(i)["Artcle_id"]!!), "头条", it.get(i)["Artcle_title"], "" + i))
            }
            // Only a non-null list reaches this point. An empty list still resets the marquee and
            // starts flipping with no items.
            upview1.setViews(marqueeDataList)
            upview1.startFlipping()
        }
    }

    /**
     * 刷新banner
     */
    private fun refreshBanner(data: List<BannerBean>?) {
        // Image URLs and titles are mapped in the same order as data, so the banner page at
        // position n corresponds to data[n] in the click handler.
        var list = data?.map { it.ImageUrl }
        var titles = data?.map { it.LinkText }
        banner_top.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                // Banner taps use jumpToLogin, which clears the task. Icon taps instead use
                // LoginActivity.start.
                if (!App.islogin) {
                    jumpToLogin()
                    return
                }
                // An empty list returns before it is indexed.
                if (data != null && data.isEmpty()) {
                    return
                }
                val bannerBean = data!![position]
                activity?.let {
                    FunctionJumpUtils.jumpBanner(it, bannerBean)
                }
            }
        })
        banner_top.setImageLoader(GlideImageLoader())
        banner_top.setImages(list)
        banner_top.setBannerStyle(5)
        banner_top.setBannerTitles(titles)
        // Each page stays for 2500 ms before the banner advances.
        banner_top.setDelayTime(2500)
        banner_top.start()
    }

    /**
     * 专题
     * @param data
     */
    private fun refreshSpecialBanner(data: MutableList<HomeSpecialBannerBean>?) {
        // Null or empty data hides the banner and returns, so the code below always has at least
        // one item.
        if (data != null && data.isNotEmpty()){
            banner_special.setVisibility(View.VISIBLE)
        }else{
            banner_special.setVisibility(View.GONE)
            return
        }

        var imgs = data.map { it.SpecialImg }
        var titles = data.map { it.SpecialName }
        banner_special.setOnBannerListener(object : OnBannerListener {
            override fun OnBannerClick(position: Int) {
                if (!App.islogin) {
                    jumpToLogin()
                    return
                }
                // data is known to be non-null here because of the check at the top, and position
                // indexes the same order as imgs and titles.
                val bannerBean = data[position]
                activity?.let {
                    FunctionJumpUtils.jumpSpecialBanner(it, bannerBean)
                }
            }
        })
        banner_special.setImageLoader(GlideImageLoader())
        banner_special.setImages(imgs)
        banner_special.setBannerStyle(5)
        banner_special.setDelayTime(2500)
        banner_special.setBannerTitles(titles)
        banner_special.post {
            // 等视图布局完成后再启动轮播
            banner_special.start()
        }
    }

    private fun jumpToLogin() {
        val intent = Intent(activity, LoginActivity::class.java)
        // CLEAR_TASK with NEW_TASK clears the current task, so the login screen becomes the only
        // activity and Back does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    companion object {
        /**
         * Resolves to the simple class name, "HomeNewFragment".
         */
        val TAG = HomeNewFragment::class.java.simpleName
    }
}
