/*
 * Extends IBaseView with one callback whose only argument is a list of ProductClassBean.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ProductClassBean;

import java.util.List;

public interface SortProductView extends IBaseView{

    public void showSortResult(List<ProductClassBean> list);
}
