/*
 * Extends IBaseView with one callback that receives a single JobTypeBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.JobTypeBean;

public interface JobTypeView extends IBaseView{

    public void showJobTypeResult(JobTypeBean bean);
}
