/*
 * Extends IBaseView with one callback that takes a list of CommonWordBean and an int load value.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.CommonWordBean;

import java.util.List;

public interface CommonWordView extends IBaseView{

    public void showCommonWordView(List<CommonWordBean> bean, int load);

}
