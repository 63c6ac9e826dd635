/*
 * Requests a page of the group list through RequestPresenter, with the view's JSON as the body,
 * and hands the view a GroupBean parsed by Gson from the full reply text.
 */
package com.lanrenia.medicine.mvp.ipresenter;

import com.google.gson.Gson;
import com.lanrenia.medicine.bean.GroupBean;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.GroupView;
import com.trello.rxlifecycle2.LifecycleProvider;
import com.trello.rxlifecycle2.android.ActivityEvent;

/**
 * Loads a page of group chats; the view's JSON says which page.
 */
public class GroupListPresenter extends RequestPresenter<GroupView> {

    public GroupListPresenter(GroupView callBackView, LifecycleProvider<ActivityEvent> activity) {
        super(callBackView, activity);
    }

    public void getGroupList() {
        if (getView() != null) {
            request(ApiUtils.getMsgApi().getGroupList(body()));
        }
    }

    @Override
    void deliver(GroupView view, HttpResponse reply) {
        // GroupBean is bound to the whole reply, not just jsonData. Null means the request failed
        // and was already toasted.
        view.showGroupListView(reply == null ? null : new Gson().fromJson(reply.toString(), GroupBean.class));
    }
}
