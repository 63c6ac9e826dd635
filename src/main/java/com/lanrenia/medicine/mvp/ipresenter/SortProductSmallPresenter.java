package com.lanrenia.medicine.mvp.ipresenter;

import com.alibaba.fastjson.JSONObject;
import com.lanrenia.medicine.http.Api.ApiUtils;
import com.lanrenia.medicine.http.retrofit.HttpResponse;
import com.lanrenia.medicine.mvp.iface.ListStringView;
import com.trello.rxlifecycle2.components.RxActivity;

/**
 * Loads the names of the second-level classes of the view's ClassID (the first is "全部") to
 * showStringListResult (null after a failure).
 */
public class SortProductSmallPresenter extends RequestPresenter<ListStringView> {

    public SortProductSmallPresenter(ListStringView callBackView, RxActivity activity) {
        super(callBackView, activity);
    }

    public void getSmallSort() {
        request(ApiUtils.getSortProductSmallApi().getSortSmall(body()));
    }

    @Override
    void deliver(ListStringView view, HttpResponse reply) {
        view.showStringListResult(reply == null ? null : JSONObject.parseObject(reply.toString()).getJSONArray("jsonData").toJavaList(String.class));
    }
}
