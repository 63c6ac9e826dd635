/*
 * Extends IBaseView with one callback that receives a single RecruitBean.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.RecruitBean;

public interface JobView extends IBaseView{

    public void showJobResult(RecruitBean bean);
}
