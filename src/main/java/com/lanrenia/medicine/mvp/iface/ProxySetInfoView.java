/*
 * Extends IBaseView with one callback that receives a single ProxySetInfoBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ProxySetInfoBean;

public interface ProxySetInfoView extends IBaseView{

    public void showProxyResult(ProxySetInfoBean bean);
}
