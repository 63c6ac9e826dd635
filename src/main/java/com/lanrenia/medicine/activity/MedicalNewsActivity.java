/*
 * News screen that shows four fragment pages under tabs in a ViewPager: headlines, general,
 * bidding and exhibitions. initView titles the shared tab-and-pager layout, hides its refresh
 * button and keeps pager pages alive. initData builds matching lists of tab titles and fragments
 * and hands both to FragmentAdapter.
 */
package com.lanrenia.medicine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.FragmentAdapter;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.fragment.NewsAllFragment;
import com.lanrenia.medicine.fragment.NewsBidFragment;
import com.lanrenia.medicine.fragment.NewsExpFragment;
import com.lanrenia.medicine.fragment.NewsHeadLineFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 医药资讯
 */
public class MedicalNewsActivity extends BaseFragmentActivity {

    Toolbar toolbar;
    @BindView(R.id.tabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.mViewPager)
    ViewPager mNewsViewPager;
    TextView tv_title;

    @Override
    protected int getLayout() {
        return R.layout.activity_tablayout_viewpage;
    }

    @Override
    protected void initListener() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }



    @Override
    protected void initView() {
        tv_title.setText("医药资讯");
        // the shared layout's 刷新排名 is for my products only
        findViewById(R.id.btn_refresh).setVisibility(View.GONE);
        // With 4 pages, a limit of 4 keeps every page attached, so switching tabs doesn't recreate
        // fragments.
        mNewsViewPager.setOffscreenPageLimit(4);

    }

    @Override
    protected void initData() {
        //1、准备ViewPage要显示的View
        //2、准备ViewPage显示的数据：viewlist
        List<String> tabList = new ArrayList<>();
        // These titles follow the same order as the fragments added to viewList; the adapter gets
        // both lists, so reordering one means reordering the other.
        tabList.add("头条");
        tabList.add("综合");
        tabList.add("招标");
        tabList.add("展会");
        for (int i = 0; i < tabList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabList.get(i)));
        }

        List<Fragment> viewList = new ArrayList<>();

        NewsHeadLineFragment newsHeadLineFragment = new NewsHeadLineFragment();
        NewsAllFragment newsAllFragment = new NewsAllFragment();
        NewsBidFragment newsBidFragment = new NewsBidFragment();
        NewsExpFragment newsExpFragment = new NewsExpFragment();
        viewList.add(newsHeadLineFragment);
        viewList.add(newsAllFragment);
        // Only the bidding fragment gets arguments, with the isSx and searchStr keys present.
        Bundle b=new Bundle();
        b.putString("isSx","");
        b.putString("searchStr","");
        newsBidFragment.setArguments(b);
        viewList.add(newsBidFragment);
        viewList.add(newsExpFragment);
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), viewList, tabList);
        // setupWithViewPager, called next, removes the tabs added above and rebuilds them from the
        // adapter's page titles.
        mNewsViewPager.setAdapter(fragmentAdapter);

        //关联
        mTabLayout.setupWithViewPager(mNewsViewPager);



    }




}
