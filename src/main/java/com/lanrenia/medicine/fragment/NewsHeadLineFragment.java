package com.lanrenia.medicine.fragment;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.bean.MedicalNewsBean;
import com.lanrenia.medicine.mvp.iface.MedicalNewsView;
import com.lanrenia.medicine.mvp.ipresenter.MedicalNewsPresenter;

import java.util.List;

/**
 * 头条: the headlines, in one list.
 */
public class NewsHeadLineFragment extends NewsAllFragment implements MedicalNewsView {

    @Override
    void load() {
        // Headlines come from MedicalNewsPresenter instead of NewsPresenter.
        new MedicalNewsPresenter(this, (RxFragmentActivity) getActivity()).getHeadLine();
    }

    @Override
    String kind() {
        return "headline";
    }

    @Override
    public void showHeadLineResult(List<MedicalNewsBean> bean) {
        // Passing one page means cur >= 1 is true after the first load, so pull-up load-more is
        // switched off.
        showPage(bean, 1);
    }
}
