/*
 * Extends IBaseView with one callback that receives a single LinkBean.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.LinkBean;

public interface LinkView extends IBaseView{

    public void showLinkResult(LinkBean bean);
}
