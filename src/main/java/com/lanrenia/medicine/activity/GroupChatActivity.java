/*
 * Shows a paged, pull-to-refresh list of chat groups and lets the user enter a joined group or
 * share an invitation to join one. Refresh resets the page counter `cur` to 1 and load-more
 * increments it. Both then call GroupListPresenter, which gets the request body from getJsonString
 * and delivers the response to showGroupListView. The adapter handles the join path: a tap on an
 * unjoined row records the group, asks GroupJoinPresenter, and on a non-empty answer shares an
 * invitation to WeChat moments. A completed share then applies to join the team through NIM and
 * marks the row as joined.
 */
package com.lanrenia.medicine.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.trello.rxlifecycle2.components.RxActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.GroupBean;
import com.lanrenia.medicine.customview.EmptyRecyclerView;
import com.lanrenia.medicine.mvp.iface.GroupView;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.GroupJoinPresenter;
import com.lanrenia.medicine.mvp.ipresenter.GroupListPresenter;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.IMErrorCodeUtil;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupChatActivity extends BaseActivity implements GroupView {


    /**
     * These five package-private fields are filled by GroupChatActivity_ViewBinding and are null
     * until that binding runs.
     */
    EmptyRecyclerView recyclerView;
    SmartRefreshLayout refreshLayout;
    Toolbar toolbar;
    View emptyView;
    TextView tv_title;

    /**
     * 1-based page number shared by the refresh listener and getJsonString, so the value set in a
     * listener is the page that gets requested.
     */
    private int cur = 1;


    /**
     * Backing rows for the adapter: cleared when page 1 arrives and appended to for later pages.
     */
    private List<GroupBean.JsonData> groupList = new ArrayList<GroupBean.JsonData>();
    private ChatGroupAdapter groupAdapter;
    /**
     * Built during field initialization, with this activity as both the view callback and the
     * lifecycle owner.
     */
    private GroupListPresenter groupListPresenter = new GroupListPresenter(this, this);

    @Override
    protected int getLayout() {
        return R.layout.activity_smartrefresh_recycleview;
    }

    @Override
    protected void initView() {
        tv_title.setText("招商交流群");
    }

    @Override
    protected void initData() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        groupAdapter = new ChatGroupAdapter(this, groupList);
        recyclerView.setAdapter(groupAdapter);
        // autoRefresh fires onRefresh, so the first page is requested from here rather than from a
        // direct presenter call.
        refreshLayout.autoRefresh();
        // Lets load-more trigger even when fewer rows are loaded than fill the screen, e.g. a
        // first page of only 3 groups.
        refreshLayout.setEnableLoadmoreWhenContentNotFull(true);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Increments before the request so getJsonString sends the next page; after page 1
                // is shown, load-more asks for page 2.
                cur++;
                groupListPresenter.getGroupList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to 1 makes showGroupListView replace the list instead of appending to
                // it.
                cur = 1;
                groupListPresenter.getGroupList();
            }
        });
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // For page 2 the request body carries curpage 2 and pagesize 10; the page size is
            // fixed at 10 rows.
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 10);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showGroupListView(GroupBean groupBean) {
        // One response may answer either a refresh or a load-more, so both indicators are checked
        // and stopped; the null checks skip views that are no longer bound.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout != null && refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }

        if (recyclerView != null) {
            // The empty view is attached only once a response arrives.
            recyclerView.setEmptyView(emptyView);
        }

        // A null bean or null data still stops the spinners above but leaves the list unchanged.
        if (groupBean != null && groupBean.getJsonData() != null) {
            // Page 1 replaces the old rows; any later page is appended after them.
            if (cur == 1) {
                groupList.clear();
            }
            groupList.addAll(groupBean.getJsonData());
            groupAdapter.notifyDataSetChanged();
            // msg carries the total page count
            if (!TextUtils.isEmpty(groupBean.getMsg())) {
                // With msg "3", pages 1 and 2 keep load-more open and page 3 closes it. A
                // non-numeric msg makes parseInt throw NumberFormatException.
                refreshLayout.setLoadmoreFinished(cur >= Integer.parseInt(groupBean.getMsg()));
            }
        }
    }

    /**
     * Loading and toast requests from the list presenter are ignored, so the refresh header is the
     * only progress shown.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String toast) {

    }


    /**
     * Renders one group per row and runs the join flow. tid, index and tName hold the last tapped
     * row and are read later by getJsonString, showStringResult and the share listener, so a new
     * tap replaces them.
     */
    private class ChatGroupAdapter extends CommonAdapter<GroupBean.JsonData> implements StringView {
        private int index;
        private String tid;
        private String tName;
        private GroupJoinPresenter joinPresenter;

        public ChatGroupAdapter(Activity context, List<GroupBean.JsonData> datas) {
            super(context, R.layout.adapter_group, datas);
            // The cast requires the context to be an RxActivity; any other Activity throws
            // ClassCastException while the adapter is being built.
            joinPresenter = new GroupJoinPresenter(this, (RxActivity) context);
        }

        @Override
        public void convert(ViewHolder helper, final GroupBean.JsonData item, final int position) {
            helper.setText(R.id.groupAdapter_tvName, item.getTName());
            final TextView button = helper.getView(R.id.groupAdapter_tvJoin);
            // isJoin 0 shows "share to join", 1 shows "enter group chat" and 2 shows "group full";
            // any other value leaves whatever text the recycled view already had.
            if (item.getIsJoin() == 0) {
                button.setText("分享加入");
            } else if (item.getIsJoin() == 1) {
                button.setText("进入群聊");
            } else if (item.getIsJoin() == 2) {
                button.setText("群已满");
            }

            // Only joined rows get the my_btn background; every other isJoin value, including 2,
            // gets my_btn_blue.
            if (item.getIsJoin() == 1) {
                button.setBackground(mContext.getResources().getDrawable(R.drawable.my_btn));
            } else {
                button.setBackground(mContext.getResources().getDrawable(R.drawable.my_btn_blue));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // tid is recorded before branching so that both entering the session and the
                    // join request use the tapped group.
                    tid = item.getTId();
                    if (item.getIsJoin() == 1) {
                        SessionHelper.startTeamSession(mContext, tid);
                    } else if (item.getIsJoin() == 0) {
                        // The position is kept so the share listener can mark this same row as
                        // joined after the team accepts the application.
                        index = position;
                        tName = item.getTName();
                        // getJsonString below supplies the tid recorded above as the body of this
                        // request.
                        joinPresenter.joinTeam();
                    } else if (item.getIsJoin() == 2) {
                        ToastUtils.showToast(mContext, "群已满", true);
                    }
                }
            });

        }

        @Override
        public String getJsonString() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("tid", tid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        }

        @Override
        public void showStringResult(String result) {
            // An empty result ends the flow here: nothing is shared and no join is attempted.
            if (TextUtils.isEmpty(result)) {
                return;
            }

            UMImage thumb = new UMImage(mContext, R.drawable.nim_avatar_group);
            UMWeb web = new UMWeb("http://m.medicine.example/newsinfo.aspx?id=49606");
            web.setTitle("邀请您加入" + tName);
            web.setThumb(thumb);

            // The share goes to WeChat moments; only its onResult callback below goes on to apply
            // to join.
            new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform().mPlatform)
                    .withMedia(web)
                    .setCallback(umShareListener).share();

        }

        @Override
        public void showLoading() {

        }

        @Override
        public void closeLoading() {

        }

        @Override
        public void showToast(String toast) {

        }

        // Applies to join the team once the invitation has been shared
        private UMShareListener umShareListener = new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA platform) {

            }

            @Override
            public void onResult(SHARE_MEDIA platform) {
                LogUtils.e("platform" + platform);
                // The application carries no postscript (null). On success the row at the saved
                // index is set to isJoin 1, so its button changes to "enter group chat" on redraw.
                NIMClient.getService(TeamService.class).applyJoinTeam(tid, null).setCallback(new RequestCallback<Team>() {
                    @Override
                    public void onSuccess(Team param) {
                        ToastUtils.showToast(mContext, "加入群组成功", true);
                        mDatas.get(index).setIsJoin(1);
                        ChatGroupAdapter.this.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailed(int code) {
                        // NIM failure codes are handed to IMErrorCodeUtil, which decides how to
                        // report them.
                        IMErrorCodeUtil.dealErrorCode(code);
                    }

                    @Override
                    public void onException(Throwable exception) {
                        ToastUtils.showToast(mContext, "加入群组失败", true);
                    }
                });
            }

            @Override
            public void onError(SHARE_MEDIA platform, Throwable t) {
                Toast.makeText(mContext, " 分享失败啦", Toast.LENGTH_SHORT).show();
                if (t != null) {
                    Log.d("throw", "throw:" + t.getMessage());
                }
            }

            @Override
            public void onCancel(SHARE_MEDIA platform) {
                Toast.makeText(mContext, " 分享取消了", Toast.LENGTH_SHORT).show();
            }
        };
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK's resources for this activity when the activity is destroyed.
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results returned by the sharing app on to the share SDK, which needs them to
        // deliver the onResult, onError and onCancel callbacks above.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
