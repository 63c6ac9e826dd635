/*
 * Builds three MyProxyFragment pages, each given its review state as the "shenhe" argument, and
 * links them to the tabs. The refresh button posts an AnyEventMyProxyList on the default EventBus.
 * onViewClicked opens PublishProxyActivity to publish another request.
 */
package com.lanrenia.medicine.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.FragmentAdapter;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.eventbus.AnyEventMyProxyList;
import com.lanrenia.medicine.fragment.MyProxyFragment;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The user's agent requests, one tab per review state; the right text publishes another, the
 * button reloads them.
 */
public class MyProxyActivity extends BaseFragmentActivity {

    Toolbar toolbar;
    TextView mRightTv;
    TabLayout mTabLayout;
    ViewPager mPublishViewPager;
    Button btn_refresh;
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_my_proxy;
    }

    @Override
    protected void initView() {
        tv_title.setText("我的代理信息");
        // Titles and states pair up by index: 已审核 is 1, 审核中 is 0 and 不合格 is 5.
        List<String> titles = Arrays.asList("已审核", "审核中", "不合格");
        // the "shenhe" of each tab, in title order
        int[] states = {1, 0, 5};
        List<Fragment> fragments = new ArrayList<>();
        for (int state : states) {
            Bundle bundle = new Bundle();
            // Each fragment gets its own Bundle, so each page lists only its one state.
            bundle.putInt("shenhe", state);
            Fragment fragment = new MyProxyFragment();
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        mPublishViewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // A limit of three, the page count, keeps every page's fragment attached while the user
        // switches tabs.
        mPublishViewPager.setOffscreenPageLimit(states.length);
        mTabLayout.setupWithViewPager(mPublishViewPager);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(v -> finish());
        // The event carries no data; it only signals that the lists should reload.
        btn_refresh.setOnClickListener(v -> EventBus.getDefault().post(new AnyEventMyProxyList()));
    }

    void onViewClicked(View view) {
        // Publishing is opened with type 0.
        startActivity(new Intent(this, PublishProxyActivity.class).putExtra("type", 0));
    }
}
