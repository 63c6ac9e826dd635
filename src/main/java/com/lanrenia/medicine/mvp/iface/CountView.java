/*
 * Extends IBaseView with one callback that receives a single MyPageBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MyPageBean;

public interface CountView extends IBaseView {

    public void showCountResult(MyPageBean bean);

}
