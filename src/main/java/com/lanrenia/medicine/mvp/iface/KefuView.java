/*
 * Extends IBaseView with one callback that receives a single KefuBean.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.KefuBean;

public interface KefuView extends IBaseView{

    public void showKefuView(KefuBean bean);
}
