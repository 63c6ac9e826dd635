/*
 * Extends IBaseView with one callback that receives a single MSGCompanyInfo result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MSGCompanyInfo;

public interface CompanyInfoView extends IBaseView{

    public  void showCompanyResult(MSGCompanyInfo bean);
}
