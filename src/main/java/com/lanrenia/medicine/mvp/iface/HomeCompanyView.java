/*
 * Extends IBaseView with one callback that takes a CompanyBean list and an int named Loadmoer.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.CompanyBean;

import java.util.List;

public interface HomeCompanyView extends IBaseView{

    public void showCompanyResult(List<CompanyBean> list,int Loadmoer);

}
