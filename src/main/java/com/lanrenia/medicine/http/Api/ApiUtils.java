/*
 * Each getter asks the HQYYRest singleton to build an implementation of one annotated service
 * interface. Every method of those interfaces returns an Observable<HttpResponse>, and
 * HttpRxObservable turns any reply whose Result is not 1 into a ServerException. Nothing is stored
 * here, so each call goes to HQYYRest again.
 */
package com.lanrenia.medicine.http.Api;

import com.lanrenia.common.http.HQYYRest;

/**
 * The old stack's services, made by HQYYRest (same server, same token).
 */
public class ApiUtils {

    /**
     * Its only call returns the chat's opening text in Msg.
     */
    public static MsgChatApi getMsgChatApi() {
        return HQYYRest.getInstance().create(MsgChatApi.class);
    }

    /**
     * The getter name and the interface name differ; callers must ask for getMsgCountApi to get a
     * VisterCountApi.
     */
    public static VisterCountApi getMsgCountApi() {
        return HQYYRest.getInstance().create(VisterCountApi.class);
    }

    public static MyCollectApi getMyCollectApi() {
        return HQYYRest.getInstance().create(MyCollectApi.class);
    }

    /**
     * Its only call sends no body, so the token alone picks the company.
     */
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

    public static LoginApi getLoginApi() {
        return HQYYRest.getInstance().create(LoginApi.class);
    }

    public static RegisterApi getRegisterApi() {
        return HQYYRest.getInstance().create(RegisterApi.class);
    }

    public static ProxySetApi getProxySetApi() {
        return HQYYRest.getInstance().create(ProxySetApi.class);
    }

    public static TypeApi getTypeApi() {
        return HQYYRest.getInstance().create(TypeApi.class);
    }

    public static UpdatePwdCodeApi getUpdatePwdCodeApi() {
        return HQYYRest.getInstance().create(UpdatePwdCodeApi.class);
    }

    public static UpdatePwdApi getUpdatePwdApi() {
        return HQYYRest.getInstance().create(UpdatePwdApi.class);
    }

    public static NewsApi getNewsApi() {
        return HQYYRest.getInstance().create(NewsApi.class);
    }

    /**
     * BidPresenter.getBid posts through this service.
     */
    public static ZhongbiaoApi getZhongbiaoApi() {
        return HQYYRest.getInstance().create(ZhongbiaoApi.class);
    }

    /**
     * BidPresenter.getYibao posts through this one, with the same query and result path as getBid.
     */
    public static YibaoApi getYibaoApi() {
        return HQYYRest.getInstance().create(YibaoApi.class);
    }

    public static CompanyGuanzhuApi getCompanyGuanzhuApi() {
        return HQYYRest.getInstance().create(CompanyGuanzhuApi.class);
    }

    public static MsgApi getMsgApi() {
        return HQYYRest.getInstance().create(MsgApi.class);
    }

    public static ProductApi getProductApi() {
        return HQYYRest.getInstance().create(ProductApi.class);
    }

    public static SortProductBigApi getSortProductBigApi() {
        return HQYYRest.getInstance().create(SortProductBigApi.class);
    }

    public static SortProductSmallApi getSortProductSmallApi() {
        return HQYYRest.getInstance().create(SortProductSmallApi.class);
    }

    public static UpdateProductImgApi getUpdateProductImgApi() {
        return HQYYRest.getInstance().create(UpdateProductImgApi.class);
    }

    public static ProxyApi getProxyApi() {
        return HQYYRest.getInstance().create(ProxyApi.class);
    }

    public static MyPageApi getMyPageApi() {
        return HQYYRest.getInstance().create(MyPageApi.class);
    }

    public static UpdateAvtarApi getUpdateAvtarApi() {
        return HQYYRest.getInstance().create(UpdateAvtarApi.class);
    }

    public static UpdateUserApi getUpdateUserApi() {
        return HQYYRest.getInstance().create(UpdateUserApi.class);
    }

    public static VersionApi getVersionApi() {
        return HQYYRest.getInstance().create(VersionApi.class);
    }

    public static ZizhiApi getZizhiApi() {
        return HQYYRest.getInstance().create(ZizhiApi.class);
    }

    public static ZizhiStateApi getZizhiStateApi() {
        return HQYYRest.getInstance().create(ZizhiStateApi.class);
    }
}
