/*
 * Extends IBaseView with one callback that receives a single VisitBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.VisitBean;

public interface ResentVisView extends IBaseView{

    public void showResentVisResult(VisitBean bean);
}
