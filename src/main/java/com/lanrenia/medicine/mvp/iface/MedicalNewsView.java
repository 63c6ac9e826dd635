/*
 * Extends IBaseView with one callback that receives a MedicalNewsBean list, the same element type
 * NewsView uses.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MedicalNewsBean;

import java.util.List;

public interface MedicalNewsView extends IBaseView{

   public void showHeadLineResult( List<MedicalNewsBean> bean );
}
