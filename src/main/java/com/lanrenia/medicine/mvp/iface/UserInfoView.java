/*
 * Extends IBaseView with one callback that receives a single UserinfoBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.UserinfoBean;

public interface UserInfoView extends IBaseView{

    public  void showUserResult(UserinfoBean bean);
}
