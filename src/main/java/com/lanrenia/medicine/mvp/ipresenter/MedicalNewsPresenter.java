/*
 * Loads the headline news list through ListPresenter, with the view's JSON passed through
 * AesUtils.AesString, and hands the MedicalNewsBean rows to showHeadLineResult.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.bean.MedicalNewsBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.MedicalNewsView;
import com.lanrenia.medicine.utils.AesUtils;

import java.util.List;

/**
 * The headlines: the news of kind "headline", in one list.
 */
public class MedicalNewsPresenter extends ListPresenter<MedicalNewsView, MedicalNewsBean> {

    public MedicalNewsPresenter(MedicalNewsView callBackView, RxFragmentActivity activity) {
        super(callBackView, activity, MedicalNewsBean.class);
    }

    public void getHeadLine() {
        if (getView() != null) {
            load(ApiUtils.getNewsApi().getNewsList(AesUtils.AesString(getView().getJsonString())));
        }
    }

    @Override
    void show(MedicalNewsView view, List<MedicalNewsBean> rows, String pages) {
        // The page count from Msg is dropped here, since the headline view takes only the rows.
        // The rows are null after a failure.
        view.showHeadLineResult(rows);
    }
}
