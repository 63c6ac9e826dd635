/*
 * Extends IBaseView with one callback that receives a single ZizhiInfoBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ZizhiInfoBean;

public interface ZizhiInfoView extends IBaseView{

    public void showzizhiResult(ZizhiInfoBean bean);

}
