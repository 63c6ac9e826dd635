package com.lanrenia.medicine.mvp.ipresenter;

import android.app.Activity;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.GroupBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.mvp.iface.GroupView;

/**
 * Loads a page of group chats; the view's JSON says which page.
 */
public class GroupListPresenter extends RequestPresenter<GroupView, Activity> {

    public GroupListPresenter(GroupView callBackView, Activity activity) {
        super(callBackView, activity);
    }

    public void getGroupList() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().getGroupList(body()),
                    reply -> getView().showGroupListView(reply == null ? null : new Gson().fromJson(reply.toString(), GroupBean.class)));
        }
    }
}
