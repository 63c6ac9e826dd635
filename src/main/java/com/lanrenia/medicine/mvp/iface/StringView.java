/*
 * Extends IBaseView with one callback that takes a single String, the same signature IStringView
 * declares.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;

public interface StringView extends IBaseView{

    public void showStringResult(String str);

}
