/*
 * Extends IBaseView with one callback that receives a single MyFriend result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.MyFriend;

public interface FriendView extends IBaseView{

    public void showFriendResult(MyFriend bean);

}
