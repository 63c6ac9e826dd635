package com.lanrenia.medicine.fragment;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.mvp.ipresenter.BidPresenter;

/**
 * 医保: the medical-insurance entries, listed as BidAFragment lists bids.
 */
public class BidBFragment extends BidAFragment {

    @Override
    void load() {
        new BidPresenter(this, (RxFragmentActivity) getActivity()).getYibao();
    }
}
