/*
 * Shows a list of chat groups, each with a button whose label, colour and click action depend on
 * the row's join state (0, 1 or 2). A click on a state-0 row records that row's tid, name and
 * position in fields and starts joinPresenter.joinTeam(); this adapter is the presenter's
 * StringView, so getJsonString supplies the tid and showStringResult receives the outcome. A
 * non-empty result opens a WeChat Moments share. Only a completed share triggers the NIM join
 * request for the stored tid. When that join succeeds, the stored row is marked joined and the
 * list redraws.
 */
package com.lanrenia.medicine.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.trello.rxlifecycle2.components.RxActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.GroupBean;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.GroupJoinPresenter;
import com.lanrenia.medicine.nim.session.SessionHelper;
import com.lanrenia.medicine.utils.IMErrorCodeUtil;
import com.lanrenia.medicine.utils.LogUtils;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupAdapter extends CommonAdapter<GroupBean.JsonData> implements StringView {

    /**
     * Team id of the row clicked last, set on every click; getJsonString and the share callback
     * both read it later, after the click has returned.
     */
    private String tid;
    private GroupJoinPresenter joinPresenter;

    /**
     * Name and list position of the row waiting for share-then-join; the share title and the
     * join-success update use them, so a later click on another row replaces them.
     */
    private String tName;
    private int index;

    public GroupAdapter(Activity mContext, List<GroupBean.JsonData> mDatas) {
        super(mContext, R.layout.adapter_group, mDatas);
        // The cast means the Activity passed in must be an RxActivity, or construction throws
        // ClassCastException.
        joinPresenter = new GroupJoinPresenter(this, (RxActivity) mContext);
    }

    @Override
    public void convert(ViewHolder holder, final GroupBean.JsonData item,
                        final int position) {
        holder.setText(R.id.groupAdapter_tvName, item.getTName());
        final TextView tv = holder.getView(R.id.groupAdapter_tvJoin);
        // State 0 invites a share, 1 means already joined and 2 means full; any other value leaves
        // the label text unchanged.
        if (item.getIsJoin() == 0) {
            tv.setText("分享加入");
        } else if (item.getIsJoin() == 1) {
            tv.setText("进入群聊");
        } else if (item.getIsJoin() == 2) {
            tv.setText("群已满");
        }

        // Only joined rows get the my_btn background; states 0, 2 and any other value all get the
        // blue one.
        if (item.getIsJoin() == 1) {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.my_btn));
        } else {
            tv.setBackground(mContext.getResources().getDrawable(R.drawable.my_btn_blue));
        }

        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before branching, so opening the session and the later join both use this
                // row's tid.
                tid = item.getTId();
                if (item.getIsJoin() == 1) {
                    SessionHelper.startTeamSession(mContext, tid);
                } else if (item.getIsJoin() == 0) {
                    // Kept in fields because the join finishes asynchronously, after the presenter
                    // reply and the share, long after this handler returns.
                    index = position;
                    tName = item.getTName();
                    joinPresenter.joinTeam();
                } else if (item.getIsJoin() == 2) {
                    ToastUtils.showToast(mContext, "群已满", true);
                }
            }
        });

    }

    @Override
    public String getJsonString() {
        // Request body {"tid": ...}; with a null tid, org.json drops the key and the body becomes
        // "{}".
        JSONObject obj = new JSONObject();
        try {
            obj.put("tid", tid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj.toString();
    }

    @Override
    public void showStringResult(String url) {
        // A null or empty result ends the flow here: no share, and so no join.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        UMImage image = new UMImage(mContext, R.drawable.nim_avatar_group);
        UMWeb web = new UMWeb("http://m.medinfo.example/site/newsinfo.aspx?id=49606");
        web.setTitle("邀请您加入" + tName);
        web.setThumb(image);
        // The share result arrives in umShareListener, which does the actual team join only on
        // success.
        new ShareAction((Activity) mContext).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(web)
                .setCallback(umShareListener)
                .share();
    }

    /**
     * Loading and toast hooks from the presenter are left empty, so neither a spinner nor
     * presenter messages appear.
     */
    @Override
    public void closeLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Joining only follows a completed share. onResult applies to join the group in tid, and
     * onSuccess marks row index as joined and redraws the list. Errors and cancels, of the share or
     * the join, only show a toast.
     */
    private UMShareListener umShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtils.e("platform" + platform);
            NIMClient.getService(TeamService.class).applyJoinTeam(tid, null).setCallback(new RequestCallback<Team>() {
                @Override
                public void onSuccess(Team team) {
                    ToastUtils.showToast(mContext, "加入群组成功", true);
                    // index is the position of the row clicked last; after the redraw that row
                    // shows "进入群聊" with the my_btn background.
                    mDatas.get(index).setIsJoin(1);
                    notifyDataSetChanged();
                }

                @Override
                public void onFailed(int code) {
                    // NIM failure codes go to IMErrorCodeUtil rather than a toast built here.
                    IMErrorCodeUtil.dealErrorCode(code);
                }

                @Override
                public void onException(Throwable exception) {
                    ToastUtils.showToast(mContext, exception.getMessage(), true);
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

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };
}
