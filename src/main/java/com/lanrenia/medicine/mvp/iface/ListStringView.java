/*
 * Extends IBaseView with one callback that receives a list of strings.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;

import java.util.List;

public interface ListStringView extends IBaseView{

    public void showStringListResult( List<String> list);
}
