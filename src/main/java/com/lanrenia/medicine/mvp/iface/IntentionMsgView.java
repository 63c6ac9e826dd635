/*
 * Extends IBaseView with one callback that receives a single IntentionBean result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.IntentionBean;

public interface IntentionMsgView extends IBaseView{

    public void showIntentionResult(IntentionBean bean);
}
