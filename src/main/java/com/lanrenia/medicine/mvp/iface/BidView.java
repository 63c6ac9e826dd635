/*
 * Extends IBaseView with one callback that receives a list of BidBean and an int load value.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.BidBean;

import java.util.List;

public interface BidView extends IBaseView{

    public void showBidResult(List<BidBean> bean,int load);

}
