/*
 * Two pages share one screen, and the news and contact buttons switch between them through
 * showPage, which shows one page and marks its button selected. Fixed rows open their screens
 * through open. Each resume runs two requests: a direct API call fills the unseen-message count
 * and the team group list, and MsgCountPresenter returns the unseen-visit count to
 * showStringResult. Tapping a team group opens its chat with its type, jion and name.
 */
package com.lanrenia.medicine.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenia.common.http.HQYYRest;
import com.lanrenia.common.http.RxSchedulers;
import com.lanrenia.medicine.HQYYApi;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.AddContactActivity;
import com.lanrenia.medicine.activity.GroupChatActivity;
import com.lanrenia.medicine.activity.GroupDLChatActivity;
import com.lanrenia.medicine.activity.IntentionMsgActivity;
import com.lanrenia.medicine.activity.MyFriendsActivity;
import com.lanrenia.medicine.activity.RecentVisitRecordActivity;
import com.lanrenia.medicine.adapter.TeamInfoAdapter;
import com.lanrenia.medicine.base.BaseFragment;
import com.lanrenia.medicine.bean.TeamGroupBean;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.mvp.ipresenter.MsgCountPresenter;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.ToastUtils;

/**
 * 消息: the messages page (intention messages and visitors with their unseen counts, the group
 * chats, the team groups) and the contacts page (friends, adding one). Counts are fetched again
 * whenever the tab comes back.
 */
public class MessageFragment extends BaseFragment implements StringView {

    Button mNewsButton;
    TextView tvRight;
    TextView tvLeft;
    Button mContactButton;

    private View messagePage;
    private View contactPage;
    /**
     * Created with the fragment so that initView can attach it and the resume request can fill it
     * later.
     */
    private final TeamInfoAdapter teamInfoAdapter = new TeamInfoAdapter();
    private MsgCountPresenter msgCountPresenter;

    @Override
    protected int getLayout() {
        return R.layout.fragment_message;
    }

    @Override
    protected void initView(View hostView) {
        messagePage = hostView.findViewById(R.id.ll_message);
        contactPage = hostView.findViewById(R.id.ll_contact);
        RecyclerView teamGroups = hostView.findViewById(R.id.rv_team_group);
        teamGroups.setLayoutManager(new LinearLayoutManager(mContext));
        teamGroups.setAdapter(teamInfoAdapter);
        open(hostView, R.id.ll_intention, IntentionMsgActivity.class);
        open(hostView, R.id.ll_visit, RecentVisitRecordActivity.class);
        open(hostView, R.id.tv_group_chat, GroupChatActivity.class);
        open(hostView, R.id.tv_friends, MyFriendsActivity.class);
        open(hostView, R.id.tv_add_contact, AddContactActivity.class);
        // The screen starts on the message page.
        showPage(true);
    }

    @Override
    protected void initData() {
        // Needs the hosting activity, and onResume uses it, so it must exist before the first
        // resume.
        msgCountPresenter = new MsgCountPresenter(this, getActivity());
    }

    @Override
    protected void initListener() {
        mNewsButton.setOnClickListener(v -> showPage(true));
        mContactButton.setOnClickListener(v -> showPage(false));
        teamInfoAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's current data, which the last resume request
            // replaced.
            TeamGroupBean group = teamInfoAdapter.getData().get(position);
            startActivity(new Intent(mContext, GroupDLChatActivity.class)
                    .putExtra("type", group.getType())
                    .putExtra("jion", group.getJion())
                    .putExtra("title", group.getName()));
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The request body is an empty JSON object passed through AesUtils.AesString, and an error
        // shows its message as a toast.
        HQYYRest.getInstance().create(HQYYApi.class).getMsgPageInfo(AesUtils.AesString("{}"))
                .compose(RxSchedulers.compose())
                .subscribe(info -> {
                    // tvLeft carries the unseen intention-message count, and setNewData replaces
                    // the old groups.
                    showCount(tvLeft, info.getMessage_nolook_count());
                    teamInfoAdapter.setNewData(info.getTeam_group_info());
                }, e -> showToast(e.getMessage()));
        // The visit count arrives separately in showStringResult.
        msgCountPresenter.getMsgCount();
    }

    private void open(View hostView, int id, Class<?> screen) {
        // Each of these rows opens its screen with no extras.
        hostView.findViewById(id).setOnClickListener(v -> startActivity(new Intent(mContext, screen)));
    }

    private void showPage(boolean news) {
        // Exactly one page is visible with its button selected; showPage(false) shows contacts.
        messagePage.setVisibility(news ? View.VISIBLE : View.GONE);
        contactPage.setVisibility(news ? View.GONE : View.VISIBLE);
        mNewsButton.setSelected(news);
        mContactButton.setSelected(!news);
    }

    private static void showCount(TextView view, int count) {
        // A zero or negative count hides the badge, but the text is still set, so a badge that
        // becomes visible later shows the current number.
        view.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        view.setText(String.valueOf(count));
    }

    /** The unseen visits (MsgCountPresenter). */
    @Override
    public void showStringResult(String count) {
        // An empty reply leaves tvRight as it was; otherwise the text must be a whole number, so
        // "4" shows a badge with 4.
        if (!TextUtils.isEmpty(count)) {
            showCount(tvRight, Integer.parseInt(count));
        }
    }

    @Override
    public String getJsonString() {
        // Supplies an empty JSON object when parameters are asked for.
        return "{}";
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(mContext, msg, false);
    }
}
