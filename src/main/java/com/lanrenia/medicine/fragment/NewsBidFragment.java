package com.lanrenia.medicine.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.lanrenia.medicine.R;
import com.lanrenia.medicine.activity.BidActivity;

/**
 * 招标: tender news. On the bid screen (argument isSx "sx") it lists those with the searched
 * keyword; among the news tabs its search box opens the bid screen with what was typed.
 */
public class NewsBidFragment extends NewsAllFragment {

    @Override
    protected void initView(View hostView) {
        super.initView(hostView);
        if (!searches()) {
            hostView.findViewById(R.id.news_search).setVisibility(View.VISIBLE);
            EditText edit = hostView.findViewById(R.id.news_search_edit);
            hostView.findViewById(R.id.news_search_tv).setOnClickListener(v -> startActivity(
                    new Intent(mContext, BidActivity.class).putExtra("searchStr", edit.getText().toString().trim())));
        }
    }

    @Override
    String kind() {
        return "bid";
    }

    @Override
    boolean searches() {
        return "sx".equals(getArguments().getString("isSx"));
    }
}
