/*
 * Extends IBaseView with one callback that takes a user string, an int what and an IMMessage.
 */
package com.lanrenia.medicine.mvp.iface;

import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.lanrenia.medicine.base.IBaseView;

public interface MsgDataView extends IBaseView {

    public void showResult(String user, int what, IMMessage message);
}
