/*
 * Loads one page of news through ListPresenter, using the view's JSON passed through
 * AesUtils.AesString, and gives showNewsResult the MedicalNewsBean rows with the page count.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.bean.MedicalNewsBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.NewsView;
import com.lanrenia.medicine.utils.AesUtils;

import java.util.List;

/**
 * A page of one kind of news for the view's query, with the page count.
 */
public class NewsPresenter extends ListPresenter<NewsView, MedicalNewsBean> {

    public NewsPresenter(NewsView callBackView, RxFragmentActivity activity) {
        super(callBackView, activity, MedicalNewsBean.class);
    }

    public void getNewsList() {
        if (getView() != null) {
            load(ApiUtils.getNewsApi().getNewsList(AesUtils.AesString(getView().getJsonString())));
        }
    }

    @Override
    void show(NewsView view, List<MedicalNewsBean> rows, String pages) {
        // pages is the reply's Msg on success, and an empty string after a failure, when rows is
        // null.
        view.showNewsResult(rows, pages);
    }
}
