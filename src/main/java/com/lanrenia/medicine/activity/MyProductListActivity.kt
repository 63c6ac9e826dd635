/*
 * Shows the user's products in four ViewPager tabs, each a MyProductFragment whose "shenhe"
 * argument selects what it lists, plus a publish action and a refresh button. initView reads
 * userid and IsPrimary from the "user_info" preferences and installs the listeners, while initData
 * builds the tabs, the fragments and the FragmentAdapter. Publishing is allowed only for a primary
 * account and only after publishCheck returns code "1". Refresh sends the encoded user id and then
 * posts AnyEventMyPdtList on the EventBus. Changing pages makes the newly selected fragment
 * reload, and the refresh button is visible only on the first tab.
 */
package com.lanrenia.medicine.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.Toolbar
import android.view.View
import android.content.DialogInterface
import android.widget.Button
import android.widget.TextView

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.common.http.exception.WXUnBindException
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.adapter.FragmentAdapter
import com.lanrenia.medicine.customview.WaitDialog
import com.lanrenia.medicine.eventbus.AnyEventMyPdtList
import com.lanrenia.medicine.fragment.MyProductFragment
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.NoFastClickUtils
import com.lanrenia.medicine.utils.ToastUtils

import org.greenrobot.eventbus.EventBus

class MyProductListActivity : BaseNewActivity() {

    private var mFragmentAdapteradapter: FragmentAdapter? = null
    /**
     * Read from preferences in initView and defaults to "" when absent; it becomes the body of the
     * refresh request.
     */
    var userId: String? = null

    private var waitDialog: WaitDialog? = null
    private var mSharedPreferences: SharedPreferences? = null
    /**
     * Loaded from preferences in initView. The publish click does nothing while this is null and
     * shows a toast when it is false.
     */
    var IsPrimary: Boolean? = false

    override fun getLayoutId(): Int {
        return R.layout.activity_tablayout_viewpage
    }

    override fun initData() {
        val tabLayout = findViewById<TabLayout>(R.id.tabLayout)
        val mViewPager = findViewById<ViewPager>(R.id.mViewPager)
        val mTitles = ArrayList<String>()
        mTitles.add("已审核")
        mTitles.add("审核中")
        mTitles.add("不合格")
        mTitles.add("红包产品")

        for (i in mTitles.indices) {
            tabLayout.addTab(tabLayout.newTab().setText(mTitles[i]))
        }

        //Fragment集合
        val mFragments = ArrayList<Fragment>()
        // The fragment order must match mTitles, because FragmentAdapter receives both lists and
        // page i is shown under title i. For example, the second tab, 审核中, gets shenhe 0.
        val approvedFragment = MyProductFragment()
        val reviewingFragment = MyProductFragment()
        val failedFragment = MyProductFragment()
        val redPacketFragment = MyProductFragment()

        val approvedBundle = Bundle()
        approvedBundle.putInt("shenhe", 1)
        approvedFragment.arguments = approvedBundle

        val reviewingBundle = Bundle()
        reviewingBundle.putInt("shenhe", 0)
        reviewingFragment.arguments = reviewingBundle

        val failedBundle = Bundle()
        failedBundle.putInt("shenhe", 5)
        failedFragment.arguments = failedBundle

        val redPacketBundle = Bundle()
        redPacketBundle.putInt("shenhe", -1)
        redPacketFragment.arguments = redPacketBundle

        mFragments.add(approvedFragment)
        mFragments.add(reviewingFragment)
        mFragments.add(failedFragment)
        mFragments.add(redPacketFragment)
        // 将ViewPager与TabLayout绑定
        mFragmentAdapteradapter = FragmentAdapter(supportFragmentManager, mFragments, mTitles)
        mViewPager.adapter = mFragmentAdapteradapter
        tabLayout.setupWithViewPager(mViewPager)
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            finish()
        }
        waitDialog = WaitDialog(this)
        mSharedPreferences = getSharedPreferences("user_info", Context.MODE_PRIVATE)
        userId = mSharedPreferences?.getString("userid", "")
        IsPrimary = mSharedPreferences?.getBoolean("IsPrimary", false)
        val textView = findViewById<TextView>(R.id.tv_title)
        textView.text = "我的产品"
        val textVie2 = findViewById<TextView>(R.id.tv_right)
        textVie2.text = "发布"
        // With four pages, a limit of 4 keeps every created page alive, so swiping between tabs
        // does not destroy and rebuild the fragments.
        findViewById<ViewPager>(R.id.mViewPager).offscreenPageLimit = 4
        initListener()
    }

    private fun initListener() {
        findViewById<TextView>(R.id.tv_right).setOnClickListener({
            IsPrimary?.let { isPrimary ->
                if (isPrimary) {
                    // Repeated taps caught by isFastClick are ignored, so one burst of clicks
                    // starts at most one publishCheck request.
                    if (!NoFastClickUtils.isFastClick()) {
                        showLoadingDialog()
                        HQYYRest.getInstance().create(HQYYApi::class.java)
                            .publishCheck()
                            .compose(RxSchedulers.compose())
                            .`as`(AutoDispose.autoDisposable(scopeProvider))
                            .subscribe({
                                hideLoadingDialog()
                                // Only code "1" opens PublishProductActivity in "add" mode. Any
                                // other code just closes the loading dialog without a message.
                                if (it.getCode() == "1") {
                                    val intent = Intent(mContext, PublishProductActivity::class.java)
                                    intent.putExtra("set_type", "add")
                                    startActivity(intent)
                                }
                            }, {
                                // A WXUnBindException with code 0 sends the user to
                                // CertificationListActivity with remake "-1" and the error
                                // message. Every other failure only shows the message as a toast.
                                if (it is WXUnBindException) {
                                    if (it.code == 0) {
                                        val intent =
                                            Intent(mContext, CertificationListActivity::class.java)
                                        intent.putExtra("remake", "-1")
                                        intent.putExtra("message", it.message)
                                        startActivity(intent)
                                    } else {
                                        ToastUtils.showToast(
                                            GlobalApplication.getContext(),
                                            it.message,
                                            false
                                        )
                                    }
                                } else {
                                    ToastUtils.showToast(
                                        GlobalApplication.getContext(),
                                        it.message,
                                        false
                                    )
                                }
                                hideLoadingDialog()
                            })
                    }
                } else {
                    ToastUtils.showToast(this@MyProductListActivity, "请使用主账号发布产品", true)
                }
            }
        })

        findViewById<Button>(R.id.btn_refresh)
            .setOnClickListener {
                showLoadingDialog()
                // The user id is wrapped in a map, serialized to JSON with Gson and passed through
                // AesUtils.AesString before it is sent.
                val map = HashMap<String, String?>()
                map["userid"] = userId
                HQYYRest.getInstance().create(HQYYApi::class.java)
                    .productRefreshInfo(AesUtils.AesString(Gson().toJson(map)))
                    .compose(RxSchedulers.compose())
                    .`as`(AutoDispose.autoDisposable(scopeProvider))
                    .subscribe({
                        hideLoadingDialog()
                        if (it.getCode() == "1") {
                            // The dialog's confirm button only closes it, since its click handler
                            // is empty.
                            AlertDialog.Builder(mContext).setMessage(it.getMessage())
                                .setPositiveButton("确定",
                                    object : DialogInterface.OnClickListener {
                                        override fun onClick(
                                            dialog: DialogInterface,
                                            which: Int
                                        ) {
                                        }
                                    }).show()
                        } else {
                            ToastUtils.showToast(mContext, it.getMessage(), false)
                        }
                        // The event is posted after every successful response, whatever its code,
                        // but not when the request fails.
                        EventBus.getDefault().post(AnyEventMyPdtList())
                    }, {
                        hideLoadingDialog()
                        ToastUtils.showToast(mContext, it.message, false)
                    })
            }

        findViewById<ViewPager>(R.id.mViewPager).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                (mFragmentAdapteradapter?.getItem(position) as MyProductFragment?)?.requestData()
                // The refresh button is shown only on the first tab (position 0) and hidden on the
                // other three.
                if (position != 0) {
                    findViewById<Button>(R.id.btn_refresh).visibility = View.GONE
                } else {
                    findViewById<Button>(R.id.btn_refresh).visibility = View.VISIBLE
                }
            }
        })
    }
}
