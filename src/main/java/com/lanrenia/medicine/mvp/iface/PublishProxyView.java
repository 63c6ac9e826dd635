/*
 * Extends IBaseView with one callback that takes an int what, a PublishProxyBean and a String
 * message.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.PublishProxyBean;

public interface PublishProxyView extends IBaseView{

    public void showPublishResult(int what, PublishProxyBean bean, String message);

}
