/*
 * Extends IBaseView with one callback that receives a single UserDetialBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.UserDetialBean;

public interface UserDetialView extends IBaseView{

    public void showUserResult(UserDetialBean bean);
}
