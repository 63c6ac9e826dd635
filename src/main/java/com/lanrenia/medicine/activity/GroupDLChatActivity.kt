/*
 * Shows a paged list of groups fetched from the server, lets the user join one, and opens the
 * group chat for groups already joined. The list type, the join flag and the title come from the
 * launching intent in initView and initTitle. Refresh and load-more both fill one shared parameter
 * map and send it encrypted as JSON, so only pageNo differs between them. Joining is a chain: a
 * server join call, then a share to the WEIXIN_CIRCLE platform, and only a successful share result
 * sends the IM join request that marks the row as joined.
 */
package com.lanrenia.medicine.activity

import android.app.Activity
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener
import android.support.v7.widget.LinearLayoutManager
import android.util.Log
import android.view.View
import android.widget.Toast
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.google.gson.Gson
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.team.TeamService
import com.netease.nimlib.sdk.team.model.Team
import com.uber.autodispose.AutoDispose.autoDisposable
import com.umeng.socialize.ShareAction
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import com.lanrenia.common.GlobalApplication
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.GroupBean
import com.lanrenia.medicine.nim.session.SessionHelper
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.IMErrorCodeUtil
import com.lanrenia.medicine.utils.LogUtils
import com.lanrenia.medicine.utils.ToastUtils
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.activity_group_dl.*
import java.util.HashMap

class GroupDLChatActivity : BaseNewActivity(), OnRefreshListener {
    var adapter: GroupDLAdapter? = null
    override fun onRefresh() {
        requestData()
    }

    /**
     * Read from the "type" intent extra before the first request, and sent as the "type" parameter
     * with every page request.
     */
    private var type = 0

    /**
     * Handed to the adapter through setJion before the adapter is attached, so the first rows
     * already drawn reflect it.
     */
    private var jion = false

    /**
     * One-based page index: requestData resets it to 1, and loadMoreData moves it forward and
     * takes it back.
     */
    private var pageNo = 1
    /**
     * Shared by requestData and loadMoreData; buildParams clears it first so no key from an
     * earlier request is left behind.
     */
    private val map = HashMap<String, Any>()
    private fun buildParams() {
        map.clear()
        map["curpage"] = pageNo
        map["pagesize"] = 10
        map["type"] = type
    }

    /**
     * Resetting pageNo to 1 before buildParams makes a pull-to-refresh always fetch the first page
     * and replace the list with setNewData.
     */
    private fun requestData() {
        startRefresh()
        pageNo = 1
        buildParams()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getDLTeamData(AesUtils.AesString(Gson().toJson(map))).compose(RxSchedulers.compose())
                .`as`(autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    endRefresh()
                    // The empty view is set only once a response arrives, so page_empty does not
                    // show while the first load is still running.
                    adapter?.setEmptyView(View.inflate(mContext, R.layout.page_empty, null))
                    adapter?.setNewData(it)
                }, Consumer {
                    endRefresh()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                })
    }

    override fun initView() {
        super.initView()
        type = intent.getIntExtra("type", 0)
        jion = intent.getBooleanExtra("jion", false)
        swipe_refresh.setOnRefreshListener(this)
        initAdapter()
        requestData()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = intent.getStringExtra("title")
    }

    private fun initAdapter() {
        recycler_view.layoutManager = LinearLayoutManager(mContext)
        adapter = GroupDLAdapter()
        adapter?.setJion(jion)
        recycler_view.adapter = adapter
        // Load-more is triggered by the adapter when the user scrolls near the end of
        // recycler_view.
        adapter?.setOnLoadMoreListener({ loadMoreData() }, recycler_view)
        adapter?.onItemChildClickListener = OnItemChildClickListener { adapter, view, position ->
            val bean = adapter.data[position] as GroupBean.JsonData
            when (view.id) {
                R.id.groupAdapter_tvJoin -> {
                    // An isExist of 1 opens the team session directly; otherwise a full group only
                    // gets a toast and a non-full one goes through joinTeam.
                    if (bean.isExist == 1) {
                        SessionHelper.startTeamSession(mContext, bean.getTId())
                    } else {
                        //判断人数是否满了
                        if (bean.getIsFull() == 1) {
                            ToastUtils.showToast(mContext, "群已满", true)
                        } else
                            joinTeam(bean, position)

                    }
                }
            }

        }
    }

    /**
     * Uses its own local map, so the shared paging parameters are left untouched; position is
     * carried through so the right row can be refreshed later.
     */
    private fun joinTeam(bean: GroupBean.JsonData, position: Int) {
        val map = HashMap<String, Any>()
        val tid = bean.getTId()
        map["tid"] = tid
        showLoadingDialog()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .joinTeam(AesUtils.AesString(Gson().toJson(map))).compose(RxSchedulers.compose())
                .`as`(autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    hideLoadingDialog()
                    share(bean, position)
                }, Consumer {
                    hideLoadingDialog()
                    ToastUtils.showToast(GlobalApplication.getContext(), it.message, false)
                })
    }

    private fun share(bean: GroupBean.JsonData, position: Int) {
        val image = UMImage(mContext, R.drawable.nim_avatar_group)
        val web = UMWeb("http://m.medshare.example/newsinfo.aspx?id=49606")
        web.title = "邀请您加入" + bean.getTName()//标题
        web.setThumb(image)  //缩略图
        // mContext is cast to Activity because ShareAction needs one; the share is fixed to
        // WEIXIN_CIRCLE.
        ShareAction(mContext as Activity)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                .withMedia(web)
                .setCallback(object : UMShareListener {
                    override fun onStart(platform: SHARE_MEDIA) {

                    }

                    // The IM join request is sent only after a successful share result; on success
                    // the bean is marked joined and only that row is redrawn, so its button then
                    // opens the session.
                    override fun onResult(platform: SHARE_MEDIA) {
                        LogUtils.e("platform$platform")
                        NIMClient.getService(TeamService::class.java).applyJoinTeam(bean.getTId(), null).setCallback(object : RequestCallback<Team> {
                            override fun onSuccess(team: Team) {
                                ToastUtils.showToast(mContext, "加入群组成功", true)
                                bean.isExist = 1
                                adapter?.notifyItemChanged(position)
                            }

                            override fun onFailed(code: Int) {
                                IMErrorCodeUtil.dealErrorCode(code)
                            }

                            override fun onException(exception: Throwable) {
                                ToastUtils.showToast(mContext, "加入群组失败", true)
                            }

                        })
                    }

                    // A share error or cancel ends the chain, so no IM join request is sent.
                    override fun onError(platform: SHARE_MEDIA, t: Throwable?) {
                        Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show()
                        if (t != null) {
                            Log.d("throw", "throw:" + t.message)
                        }
                    }

                    override fun onCancel(platform: SHARE_MEDIA) {
                        Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show()
                    }
                }).share()
    }

    private fun loadMoreData() {
        // The page is advanced before the request so buildParams sends the new number.
        pageNo++
        buildParams()
        HQYYRest.getInstance().create(HQYYApi::class.java)
                .getDLTeamData(AesUtils.AesString(Gson().toJson(map))).compose(RxSchedulers.compose())
                .`as`(autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    // An empty or null page calls loadMoreEnd, which tells the adapter there is
                    // nothing more to load.
                    if (it == null || it.isEmpty()) {
                        adapter?.loadMoreEnd()
                    } else {
                        adapter?.loadMoreComplete()
                        adapter?.addData(it!!)
                    }
                }, Consumer {
                    adapter?.loadMoreFail()
                    // Taking pageNo back means a retry asks for the same page: if page 2 fails,
                    // pageNo returns to 1 and the next load-more asks for 2 again.
                    pageNo--
                })
    }

    override fun startRefresh() {
        super.startRefresh()
        swipe_refresh?.isRefreshing = true
    }

    override fun endRefresh() {
        super.endRefresh()
        swipe_refresh?.isRefreshing = false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_group_dl
    }
}
