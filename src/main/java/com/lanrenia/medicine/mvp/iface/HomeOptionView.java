/*
 * Extends IBaseView with one callback that receives a single HomeOptionBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.HomeOptionBean;

public interface HomeOptionView extends IBaseView{

    public void showOptionResult(HomeOptionBean bean);
}
