/*
 * Extends IBaseView with one callback that takes a CompanyGuanBean list and a count given as a
 * String.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.CompanyGuanBean;

import java.util.List;

public interface GuanzhuView extends IBaseView{

    public void showGuanzhuResult( List<CompanyGuanBean> list,String count);
}
