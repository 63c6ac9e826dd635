package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.utils.AesUtils;

/**
 * Follows a company, or stops following it; the view gets the reply's Msg ("关注成功" once
 * followed).
 */
public class CompanyGuanzhuPresenter extends CompanyIsGuanzhuPresenter {

    public CompanyGuanzhuPresenter(StringView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void toGuanzhu() {
        if (getView() != null) {
            request(ApiUtils.getCompanyGuanzhuApi().toGuanzhu(AesUtils.AesString(getView().getJsonString())));
        }
    }
}
