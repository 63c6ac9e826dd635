/*
 * Extends IBaseView with one callback that receives a single ProxyInfoBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ProxyInfoBean;

public interface ProxyInfoView extends IBaseView{

    public void showProxyInfoResult(ProxyInfoBean bean);

}
