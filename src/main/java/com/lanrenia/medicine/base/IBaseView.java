package com.lanrenia.medicine.base;

/**
 * What every screen shows for a presenter's request: the loading state, a message, and the
 * request JSON it sends.
 */
public interface IBaseView {

    void showLoading();

    void closeLoading();

    void showToast(String msg);

    String getJsonString();
}
