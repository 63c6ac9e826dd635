/*
 * Extends IBaseView with one callback that receives a single UserListBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.UserListBean;

public interface UserListView extends IBaseView{

    public void showUserListResult(UserListBean bean);
}
