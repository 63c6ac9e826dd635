/*
 * Extends IBaseView with one callback that receives a single String result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;

public interface IStringView extends IBaseView{

    public void showStringResult(String str);

}
