/*
 * Search screen that shows a query in an edit field above three tabbed fragment pages and posts
 * new queries on the default EventBus as AnyEventBid events. initData seeds the field from the
 * launching intent and passes the trimmed text to each fragment as a "searchStr" argument; after
 * that, new searches reach the pages only through posted events. The right-hand text view doubles
 * as a state flag: its label, set by the text watcher, decides in onClick whether a tap closes the
 * screen or posts a search.
 */
package com.lanrenia.medicine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.adapter.FragmentAdapter;
import com.lanrenia.medicine.base.BaseFragmentActivity;
import com.lanrenia.medicine.eventbus.AnyEventBid;
import com.lanrenia.medicine.fragment.BidAFragment;
import com.lanrenia.medicine.fragment.BidBFragment;
import com.lanrenia.medicine.fragment.NewsBidFragment;
import com.lanrenia.medicine.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索标讯界面
 */

public class BidActivity extends BaseFragmentActivity implements View.OnClickListener {
    ImageView mBack;
    TextView mTvCancel;
    EditText mSearchBidEdit;
    ViewPager mBidViewPager;
    TabLayout mTabLayout;

    /**
     * Overwritten by the intent extra when an intent is present, and getStringExtra returns null
     * if the extra is absent; TextUtils.isEmpty below accepts null.
     */
    private String msearchString = "";

    @Override
    protected int getLayout() {
        return R.layout.activity_bid_query;

    }

    @Override
    public void initView() {
        // A limit of 3 exceeds the two neighbours any page can have, so all three fragments stay
        // alive while switching tabs.
        mBidViewPager.setOffscreenPageLimit(3);
    }

    @Override
    public void initData() {
        List<String> strList = new ArrayList<>();
        strList.add("中标");
        strList.add("招标");
        strList.add("医保");
        Intent intent = getIntent();
        if (intent != null) {
            msearchString = intent.getStringExtra("searchStr");
        }
        mSearchBidEdit.setText(msearchString);
        // Puts the cursor after the seeded text; for example "abc" places it at index 3.
        if (!TextUtils.isEmpty(msearchString))
            mSearchBidEdit.setSelection(msearchString.length());


        // setupWithViewPager below removes these tabs and rebuilds the tab list from the adapter.
        for (int i = 0; i < strList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(strList.get(i)));
        }
        List<Fragment> fragments = new ArrayList<>();
        BidAFragment frag = new BidAFragment();
        NewsBidFragment fragmentsx = new NewsBidFragment();
        BidBFragment frag2 = new BidBFragment();
        // The first and third fragments share this bundle; the middle fragment gets its own bundle
        // with an extra "isSx" flag.
        Bundle bundle = new Bundle();
        bundle.putString("searchStr", mSearchBidEdit.getText().toString().trim());
        frag.setArguments(bundle);
        frag2.setArguments(bundle);

        Bundle bundle2 = new Bundle();
        bundle2.putString("isSx", "sx");
        bundle2.putString("searchStr", mSearchBidEdit.getText().toString().trim());
        fragmentsx.setArguments(bundle2);
        // The adapter pairs fragments with titles by position, so this order must match strList:
        // BidAFragment first, NewsBidFragment second, BidBFragment third.
        fragments.add(frag);
        fragments.add(fragmentsx);
        fragments.add(frag2);
        FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragments, strList);
        mBidViewPager.setAdapter(mAdapter);
        mTabLayout.setupWithViewPager(mBidViewPager);

    }

    @Override
    public void initListener() {
        mTvCancel.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // temp is captured before each change, and afterTextChanged uses its length to choose the
        // label: the search text when non-empty, the cancel text when empty.
        mSearchBidEdit.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                temp = s;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (temp.length() > 0) {
                    mTvCancel.setText("搜索");
                } else {
                    mTvCancel.setText("取消");
                }
            }
        });
        mSearchBidEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key. The search is posted only when a KeyEvent comes
                // with the action, so a search action that arrives with a null event does nothing
                // here.
                if (actionId == EditorInfo.IME_NULL || actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (event != null) {
                        EventBus.getDefault().post(new AnyEventBid(mSearchBidEdit.getText().toString().trim()));
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                    }
                    //回车键
                    //点击搜索要做的操作
                }
                // Returning false leaves the action unconsumed, so the editor's default handling
                // still runs.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                // The label is the only state. When it reads the cancel text the tap finishes the
                // activity; otherwise a non-blank trimmed query is posted, and an all-space query
                // shows a toast instead.
                if (mTvCancel.getText().toString().equals("取消")) {
                    finish();
                } else {
                    if (mSearchBidEdit.getText().toString().trim().length() > 0) {
                        EventBus.getDefault().post(new AnyEventBid(mSearchBidEdit.getText().toString().trim()));
                    } else {
                        ToastUtils.showToast(this, "请输入搜索内容", true);
                    }
                }
                // Runs after either branch of the label check, so the soft keyboard is toggled
                // even when the activity is finishing.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

}
