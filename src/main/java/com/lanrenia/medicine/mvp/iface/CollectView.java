/*
 * Extends IBaseView with one callback that receives a single MyCollectBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MyCollectBean;

public interface CollectView extends IBaseView{

    public void showCollectResult(MyCollectBean bean);
}
