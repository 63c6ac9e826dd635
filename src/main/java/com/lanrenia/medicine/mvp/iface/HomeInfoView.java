/*
 * Extends IBaseView with one callback whose only argument is a list of ReleaseBean.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ReleaseBean;

import java.util.List;

public interface HomeInfoView extends IBaseView{

    public void showHomeInfoResult(List<ReleaseBean> releaseBeans);
}
