/*
 * Extends IBaseView with one callback that takes a String and an int loadmore.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;

public interface FabuView extends IBaseView {

    public void showStringResult(String data, int loadmore);
}
