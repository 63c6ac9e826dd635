/*
 * Loads company information for a CompanyInfoView. getCompany subscribes an observer to the
 * company API's getCompanyInfo request, which takes no data from the view. On success, org.json
 * pulls the jsonData field out of the reply, and Gson maps it onto MSGCompanyInfo, which is passed
 * to showCompanyResult. Errors are logged with their result code and message, and the view then
 * gets a toast and a null result. Loading opens in onStart and closes in both end callbacks, each
 * of which is guarded by a view check.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.bean.MSGCompanyInfo;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.CompanyInfoView;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCompanyPresenter extends IBasePresenter<CompanyInfoView, Activity> {

    private final String TAG=MyCompanyPresenter.class.getSimpleName();
    /**
     * Holds the last parsed company; it is reset to null when parsing throws, so an older value is
     * not shown again.
     */
    private MSGCompanyInfo bean;

    public MyCompanyPresenter(CompanyInfoView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getCompany(){
        // Gives the label "MyCompanyPresentergetInfo".
        HttpRxObserver httpRxObserver=new HttpRxObserver(TAG+"getInfo") {
            @Override
            protected void onStart(Disposable disposable) {
                if (getView()==null){
                    return;
                }
                getView().showLoading();
            }

            @Override
            protected void onError(ApiException e) {
                // This runs before the view check, so the failure is logged even when the view is
                // gone, as "onError code:" plus the result, then " msg:" plus the message.
                LogUtils.w("onError code:"+e.getResult()+" msg:"+e.getMsg());
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showToast(e.getMsg());
                // Null tells the view there is no company to display, matching the parse-failure
                // result.
                getView().showCompanyResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // jsonData is read as text, and a nested object comes back as its JSON string
                    // before Gson maps it. A JSONException gives null, as a failure does.
                    bean=new Gson().fromJson(jsonObject.getString("jsonData"),MSGCompanyInfo.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                    bean=null;
                }
                // Parsing still happens with no view; only the UI updates are skipped.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showCompanyResult(bean);
            }
        };
        // The request needs nothing from the view, so this check only stops a request whose result
        // would have no view to reach.
        if (getView()==null){
            return;
        }
        // getObservable gets no activity argument here.
        HttpRxObservable.getObservable(ApiUtils.getMyCompanyApi()
                .getCompanyInfo())
                .subscribe(httpRxObserver);
    }
}
