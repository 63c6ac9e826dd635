/*
 * Extends IBaseView with one callback that receives a single MyProductBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MyProductBean;

public interface ProductListView extends IBaseView{

    public void showProductListResult(MyProductBean bean);
}
