package com.lanrenia.medicine.http.Api;

import com.lanrenia.common.http.HQYYRest;

/**
 * The old stack's services, made by HQYYRest (same server, same token).
 */
public class ApiUtils {

    public static MsgChatApi getMsgChatApi() {
        return HQYYRest.getInstance().create(MsgChatApi.class);
    }

    public static VisterCountApi getMsgCountApi() {
        return HQYYRest.getInstance().create(VisterCountApi.class);
    }

    public static MyCollectApi getMyCollectApi() {
        return HQYYRest.getInstance().create(MyCollectApi.class);
    }

    public static MyCompanyApi getMyCompanyApi() {
        return HQYYRest.getInstance().create(MyCompanyApi.class);
    }

    public static MyfriendApi getMyfriendApi() {
        return HQYYRest.getInstance().create(MyfriendApi.class);
    }

    public static RecruitApi getRecruitApi() {
        return HQYYRest.getInstance().create(RecruitApi.class);
    }

    public static MyProductApi getMyProductApi() {
        return HQYYRest.getInstance().create(MyProductApi.class);
    }

    public static MsgApi getMsgApi() {
        return HQYYRest.getInstance().create(MsgApi.class);
    }
}
