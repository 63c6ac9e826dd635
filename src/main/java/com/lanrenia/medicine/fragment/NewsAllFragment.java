package com.lanrenia.medicine.fragment;

import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.adapter.NewsAdapter;
import com.lanrenia.medicine.bean.MedicalNewsBean;
import com.lanrenia.medicine.mvp.iface.NewsView;
import com.lanrenia.medicine.mvp.ipresenter.NewsPresenter;

import java.util.List;

/**
 * 综合: all news; a row opens the article. The other news tabs list one kind.
 */
public class NewsAllFragment extends PagedListFragment<MedicalNewsBean> implements NewsView {

    @Override
    RecyclerView.Adapter newAdapter() {
        return new NewsAdapter(getActivity(), list);
    }

    @Override
    void load() {
        new NewsPresenter(this, (RxFragmentActivity) getActivity()).getNewsList();
    }

    /** The kind of news listed: headline, all, bid or exp. */
    String kind() {
        return "all";
    }

    @Override
    JSONObject query() {
        JSONObject json = super.query();
        json.put("kind", kind());
        return json;
    }

    @Override
    public void showNewsResult(List<MedicalNewsBean> bean, String count) {
        showPage(bean, bean == null ? 0 : Integer.parseInt(count));
    }
}
