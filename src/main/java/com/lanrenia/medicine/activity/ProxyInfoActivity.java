package com.lanrenia.medicine.activity;

import android.os.Bundle;

import com.lanrenia.medicine.fragment.ProxyInfoFragment;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;

/**
 * 代理信息 (home icon 4, or a search on the agent search tab): shows ProxyInfoFragment, which gets
 * the extras this screen was started with ("searchText", "hide") as its arguments.
 */
public class ProxyInfoActivity extends RxFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            ProxyInfoFragment fragment = new ProxyInfoFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
