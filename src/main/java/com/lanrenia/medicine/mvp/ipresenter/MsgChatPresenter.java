/*
 * Fetches a chat message for a StringView and hands it back as plain text. getChat first builds an
 * observer, then sends the view's JSON string, passed through AesUtils.AesString, to the chat API
 * and subscribes with that observer. onStart shows loading, and onError or onSuccess closes it and
 * reports a result, with null on any failure. The parsed text sits in the msg field before it
 * reaches the view, and each callback re-checks getView() because the view can be gone when the
 * reply arrives.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.trello.rxlifecycle2.components.RxActivity;
import com.lanrenia.medicine.base.IBasePresenter;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.exception.ApiException;
import com.lanrenia.medicine.http.observer.HttpRxObservable;
import com.lanrenia.medicine.http.observer.HttpRxObserver;
import com.lanrenia.medicine.mvp.iface.StringView;
import com.lanrenia.medicine.utils.AesUtils;
import com.lanrenia.medicine.utils.LogUtils;

import io.reactivex.disposables.Disposable;

import org.json.JSONException;
import org.json.JSONObject;

public class MsgChatPresenter extends IBasePresenter<StringView, RxActivity> {
    private final String TAG=MsgChatPresenter.class.getSimpleName();
    /**
     * Overwritten by each reply, and its starting empty string never reaches the view, because the
     * try and the catch both assign it before showStringResult runs.
     */
    private String msg="";

    public MsgChatPresenter(StringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getChat(){
        // The label is TAG plus "getInfo", which here gives "MsgChatPresentergetInfo".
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
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showToast(e.getMsg());
                // A null result marks failure, the same value onSuccess sends when the reply does
                // not parse.
                getView().showStringResult(null);
            }

            @Override
            protected void onSuccess(Object response) {
                LogUtils.e(response.toString());
                try {
                    JSONObject jsonObject=new JSONObject(response.toString());
                    // A reply without a "Msg" key gives null, as a failure does.
                    msg=jsonObject.getString("Msg");
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Resetting to null keeps a failed parse from re-sending the text of an
                    // earlier reply.
                    msg=null;
                }
                // The reply is parsed and stored even when the view is gone, and only the UI calls
                // are skipped.
                if (getView()==null){
                    return;
                }
                getView().closeLoading();
                getView().showStringResult(msg);
            }
        };
        // Without this check, getView().getJsonString() below would throw, so no request is sent
        // once the view is gone.
        if (getView()==null){
            return;
        }
        HttpRxObservable.getObservable(ApiUtils.getMsgChatApi()
                .getChat(AesUtils.AesString(getView().getJsonString())),getActivity())
                .subscribe(httpRxObserver);
    }
}
