/*
 * Extends IBaseView with one callback that receives a single ProxyLibraryBean as its result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ProxyLibraryBean;

public interface ProxyLibraryView extends IBaseView{

    public void showProxyLibraryResult(ProxyLibraryBean bean);

}
