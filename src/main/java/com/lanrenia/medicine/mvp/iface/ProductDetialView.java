/*
 * Extends IBaseView with one callback that receives a single ProductDetialBean as its result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.ProductDetialBean;

public interface ProductDetialView extends IBaseView{

    public void showProductResult(ProductDetialBean bean);

}
