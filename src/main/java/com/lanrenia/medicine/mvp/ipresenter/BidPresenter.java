/*
 * getBid and getYibao differ only in the service they post to. Each AES-encodes the view's query
 * string with AesUtils and hands the call to load, and replies come back through show.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.trello.rxlifecycle2.components.support.RxFragmentActivity;
import com.lanrenia.medicine.bean.BidBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.BidView;
import com.lanrenia.medicine.utils.AesUtils;

import java.util.List;

/**
 * A page of winning bids (中标) or of the medical-insurance list (医保) for the view's query.
 */
public class BidPresenter extends ListPresenter<BidView, BidBean> {

    public BidPresenter(BidView callBackView, RxFragmentActivity activity) {
        super(callBackView, activity, BidBean.class);
    }

    public void getBid() {
        // A detached view sends nothing.
        if (getView() != null) {
            load(ApiUtils.getZhongbiaoApi().getBid(AesUtils.AesString(getView().getJsonString())));
        }
    }

    public void getYibao() {
        if (getView() != null) {
            load(ApiUtils.getYibaoApi().getYibao(AesUtils.AesString(getView().getJsonString())));
        }
    }

    @Override
    void show(BidView view, List<BidBean> rows, String pages) {
        // Null rows give 0 pages without parsing Msg; rows with Msg "4" give 4.
        view.showBidResult(rows, rows == null ? 0 : Integer.parseInt(pages));
    }
}
