/*
 * Two uploads share one reply path: updateUser posts the view's body() and updateAvtar posts a
 * picture as a multipart part. deliver parses either reply into a UserinfoBean with Gson, writes
 * the profile fields to preferences and only then calls the view.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.application.App;
import com.lanrenia.medicine.bean.UserDetialBean;
import com.lanrenia.medicine.bean.UserinfoBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.UserInfoView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Changes the user's details (the view's JSON) or avatar; what the server then holds is kept in
 * the session ("user_info") before the view gets it.
 */
public class UserInfoPresenter extends RequestPresenter<UserInfoView> {

    public UserInfoPresenter(UserInfoView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void updateUser() {
        // Unlike updateAvtar, this sends nothing while no view is attached.
        if (getView() != null) {
            request(ApiUtils.getUpdateUserApi().UpdateUser(body()));
        }
    }

    public void updateAvtar(File image) {
        request(ApiUtils.getUpdateAvtarApi().updateAvtar(new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", image.getName(), RequestBody.create(MediaType.parse("image/*"), image)).build().parts()));
    }

    @Override
    void deliver(UserInfoView view, HttpResponse reply) {
        UserinfoBean bean = reply == null ? null : new Gson().fromJson(reply.toString(), UserinfoBean.class);
        if (bean != null) {
            UserDetialBean.UserJsonData user = bean.jsonData;
            // commit() writes synchronously, so the stored values are in place when showUserResult
            // runs.
            App.mSharedPreferences.edit().putString("HeadImg", user.getHeadImg()).putString("RealName", user.getRealName())
                    .putString("linkTel", user.getLinkTel()).putString("ResPlace", user.getResPlace())
                    .putString("Company", user.getCompany()).putString("JieShao", user.getJieShao()).commit();
        }
        view.showUserResult(bean);
    }
}
