/*
 * Extends IBaseView with one callback that receives a single GroupBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.GroupBean;

public interface GroupView extends IBaseView{

     public void showGroupListView(GroupBean bean);
}
