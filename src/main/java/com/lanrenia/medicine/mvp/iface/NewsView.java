/*
 * Extends IBaseView with one callback that takes a MedicalNewsBean list and a count given as a
 * String.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MedicalNewsBean;

import java.util.List;

public interface NewsView extends IBaseView{

    public void showNewsResult(List<MedicalNewsBean> bean, String count);
}
