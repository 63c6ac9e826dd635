/*
 * A two-page pager: the FragmentPagerAdapter builds an IntentionMsgFragment for each position and
 * takes its page count and tab labels from TITLES. TabLayout.setupWithViewPager then turns those
 * pages into tabs. initView sets the title and hides the refresh button, and the toolbar's back
 * arrow finishes the screen.
 */
package com.lanrenia.medicine.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.fragment.IntentionMsgFragment;

/**
 * 意向消息: the unread and the read intention messages, one tab each.
 */
public class IntentionMsgActivity extends BaseFragmentActivity {

    /**
     * Order matters: a title's index is the position passed to IntentionMsgFragment.newInstance,
     * so 0 is 未读 and 1 is 已读. Adding a title adds a page.
     */
    private static final String[] TITLES = {"未读", "已读"};

    Toolbar toolbar;
    TabLayout mTabLayout;
    ViewPager mViewPager;
    Button btn_refresh;
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_intention_msg;
    }

    @Override
    protected void initView() {
        tv_title.setText("意向消息");
        btn_refresh.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return IntentionMsgFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        // Called after setAdapter, so the tabs are built from the adapter's count and page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
    }
}
