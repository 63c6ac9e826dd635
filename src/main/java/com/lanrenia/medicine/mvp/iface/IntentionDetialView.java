/*
 * Extends IBaseView with one callback that receives a single IntentionDetialBean as its result.
 */
package com.lanrenia.medicine.mvp.iface;

import com.lanrenia.medicine.base.IBaseView;
import com.lanrenia.medicine.bean.IntentionDetialBean;

public interface IntentionDetialView extends IBaseView{

    public void showDetialResult(IntentionDetialBean bean);
}
