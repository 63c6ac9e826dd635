/*
 * Extends IBaseView with one callback that receives a single HomeIconBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.HomeIconBean;

public interface HomeIconView extends IBaseView{

    public void showIconView(HomeIconBean bean);
}
