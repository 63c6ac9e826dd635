/*
 * Extends IBaseView with one callback that receives a single CompanyCenterBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.CompanyCenterBean;

public interface CompanyCenterView extends IBaseView {

    public void showCompanyListResult(CompanyCenterBean bean);
}
