/*
 * Friends are fetched one page at a time. Refresh sets cur to 1 and load-more increments it; the
 * presenter reads curpage and pagesize through getJsonString and answers in showFriendResult,
 * which merges the page into friends, re-sorts the whole list and redraws. letter() maps a display
 * name to A–Z or # and is used three ways: for the sort, for the group header on the first row of
 * each letter, and for finding the row the index bar jumps to. Coming back to the screen starts a
 * fresh refresh from page 1.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseActivity;
import com.lanrenia.medicine.base.CommonAdapter;
import com.lanrenia.medicine.base.ViewHolder;
import com.lanrenia.medicine.bean.MyFriend;
import com.lanrenia.medicine.mvp.iface.FriendView;
import com.lanrenia.medicine.mvp.ipresenter.MyFriendPresenter;
import com.lanrenia.medicine.utils.ToastUtils;
import com.mcxtzhang.indexlib.IndexBar.widget.IndexBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * 我的好友: friends from A to Z (by pinyin for Chinese names, # for the rest), the index bar on the
 * side jumps to a letter; a tap opens the friend's card.
 */
public class MyFriendsActivity extends BaseActivity implements FriendView {

    /** The first character (in pinyin order) of each letter that Chinese syllables start with. */
    private static final String PINYIN_FIRSTS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Index-aligned with PINYIN_FIRSTS, and both are 23 characters long; I, U and V are absent
     * because no pinyin syllable starts with them.
     */
    private static final String PINYIN_LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    Toolbar toolbar;
    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    IndexBar mIndexBar;
    TextView mTvSideBarHint;

    /**
     * The page number, starting at 1; it is set before each request so that getJsonString sends
     * it.
     */
    private int cur = 1;
    /**
     * The adapter's backing list, kept sorted by letter; the index bar searches this same list.
     */
    private final List<MyFriend.JsonData> friends = new ArrayList<>();
    private final MyFriendPresenter presenter = new MyFriendPresenter(this, this);
    /**
     * Kept so the index bar can scroll to a position.
     */
    private LinearLayoutManager layoutManager;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_friends;
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText("我的好友");
    }

    @Override
    protected void initData() {
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new CommonAdapter<MyFriend.JsonData>(this, R.layout.item_friend, friends) {
            @Override
            public void convert(ViewHolder holder, MyFriend.JsonData friend, int position) {
                String letter = letter(name(friend));
                holder.setText(R.id.tv_letter, letter);
                // The header shows only on the first row of a letter, which works because friends
                // is sorted so each letter's rows are adjacent. For example, rows B, B, C show
                // headers at positions 0 and 2.
                holder.getView(R.id.tv_letter).setVisibility(position > 0 && letter.equals(letter(name(friends.get(position - 1)))) ? View.GONE : View.VISIBLE);
                holder.setText(R.id.tv_name, name(friend));
                Glide.with(mContext).load(friend.HeadImg)
                        .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.icon_user_defult)).into((ImageView) holder.getView(R.id.iv_head));
                // Opens the friend's card, identified by fuserid.
                holder.itemView.setOnClickListener(v -> startActivity(new Intent(mContext, ChatUserdetailActivity.class).putExtra("fuserid", friend.fuserid)));
            }
        });
        // The first page loads through the refresh listener, which sets cur to 1.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // cur moves to the next page before the request, because getJsonString reads it.
                cur++;
                presenter.getFriendList();
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                cur = 1;
                presenter.getFriendList();
            }
        });
        mIndexBar.setOnIndexPressedListener(new IndexBar.onIndexPressedListener() {
            @Override
            public void onIndexPressed(int index, String text) {
                mTvSideBarHint.setVisibility(View.VISIBLE);
                mTvSideBarHint.setText(text);
                // A linear scan for the first row with the pressed letter; if nothing matches, the
                // list does not move but the hint still shows.
                for (int i = 0; i < friends.size(); i++) {
                    if (letter(name(friends.get(i))).equals(text)) {
                        // Offset 0 puts that row at the top of the list.
                        layoutManager.scrollToPositionWithOffset(i, 0);
                        break;
                    }
                }
            }

            @Override
            public void onMotionEventEnd() {
                // The hint is hidden once the touch on the index bar ends.
                mTvSideBarHint.setVisibility(View.GONE);
            }
        });
    }

    /** Back from a card, where the friend may have been renamed or deleted. */
    @Override
    protected void onRestart() {
        super.onRestart();
        refreshLayout.autoRefresh();
    }

    private static String name(MyFriend.JsonData friend) {
        // The display name is the remark, then RealName, then AccountName, skipping empty ones;
        // AccountName is returned even when it is empty too.
        return !TextUtils.isEmpty(friend.remark) ? friend.remark : !TextUtils.isEmpty(friend.RealName) ? friend.RealName : friend.AccountName;
    }

    static String letter(String name) {
        // An empty or null name gives #; otherwise the first character is upper-cased with
        // Locale.ROOT, so "li" starts with L.
        String first = TextUtils.isEmpty(name) ? "#" : name.substring(0, 1).toUpperCase(Locale.ROOT);
        if (first.matches("[A-Z]")) {
            return first;
        }
        // A Chinese character is compared with each boundary from 匝 downward, with the boundaries
        // relying on a pinyin ordering. The first boundary it sorts at or after gives the letter;
        // for example, 张 sorts after 匝 and yields Z.
        Collator collator = Collator.getInstance(Locale.CHINA);
        for (int i = PINYIN_FIRSTS.length() - 1; i >= 0; i--) {
            if (collator.compare(first, PINYIN_FIRSTS.substring(i, i + 1)) >= 0) {
                return PINYIN_LETTERS.substring(i, i + 1);
            }
        }
        // Anything that sorts before every boundary ends up as #.
        return "#";
    }

    @Override
    public String getJsonString() {
        JSONObject jsonObject = new JSONObject();
        try {
            // The page size is 20 here; the total page count comes back in Msg.
            jsonObject.put("curpage", cur);
            jsonObject.put("pagesize", 20);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public void showFriendResult(MyFriend bean) {
        // Both indicators are stopped before the null check, so an empty or failed reply still
        // ends the spinner.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.isLoading()) {
            refreshLayout.finishLoadmore();
        }
        // With no data the list keeps its old rows, even on a refresh.
        if (bean == null || bean.jsonData == null) {
            return;
        }
        // Clearing waits until the first page arrives, so the old rows stay visible while a
        // refresh is running.
        if (cur == 1) {
            friends.clear();
        }
        friends.addAll(bean.jsonData);
        // # after Z
        Collections.sort(friends, (a, b) -> letter(name(a)).replace("#", "[").compareTo(letter(name(b)).replace("#", "[")));
        recyclerView.getAdapter().notifyDataSetChanged();
        // Msg is read as the total page count: with cur 3 and Msg "3", load-more is switched off.
        // A non-numeric Msg makes parseInt throw.
        refreshLayout.setLoadmoreFinished(cur >= Integer.parseInt(bean.Msg));
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void closeLoading() {
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(this, msg, false);
    }
}
