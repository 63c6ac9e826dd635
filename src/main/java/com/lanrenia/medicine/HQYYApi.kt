/*
 * Declares the backend HTTP endpoints as a Retrofit service, so Retrofit's create builds the
 * implementation and each method only describes one request. Every method returns an RxJava
 * Flowable whose element is the decoded response, and no request is sent until that Flowable is
 * subscribed. Methods that take input send one form field named jsonstr, holding a JSON string the
 * caller has already serialized; the others post with no parameters. The WeChat login steps run in
 * the order getWXToken, then getWXOpenID, then getWXUserInfo, and the last two are GET calls with
 * query maps.
 */
package com.lanrenia.medicine

import com.lanrenia.common.http.HttpResponse
import com.lanrenia.medicine.bean.BannerBean
import com.lanrenia.medicine.bean.CertificationInfoBean
import com.lanrenia.medicine.bean.ClassifyBean
import com.lanrenia.medicine.bean.ClassifyData
import com.lanrenia.medicine.bean.CompanyInfoBean
import com.lanrenia.medicine.bean.CompanyTypeBean
import com.lanrenia.medicine.bean.ExhibitionBean
import com.lanrenia.medicine.bean.ExhibitionDetailParentBean
import com.lanrenia.medicine.bean.GroupBean
import com.lanrenia.medicine.bean.HQExhibitionBean
import com.lanrenia.medicine.bean.HomeAgentBean
import com.lanrenia.medicine.bean.HomeCompanyBean
import com.lanrenia.medicine.bean.HomeFunctionIcon
import com.lanrenia.medicine.bean.HomeIconBean
import com.lanrenia.medicine.bean.HomeMagazineBean
import com.lanrenia.medicine.bean.HomeSpecialBannerBean
import com.lanrenia.medicine.bean.HotExhibitionBean
import com.lanrenia.medicine.bean.IntegralBean
import com.lanrenia.medicine.bean.IntegralDetailBean
import com.lanrenia.medicine.bean.MedicalDataBean
import com.lanrenia.medicine.bean.MedicalInfoBean
import com.lanrenia.medicine.bean.MedicalSecondBean
import com.lanrenia.medicine.bean.MedicalTabBean
import com.lanrenia.medicine.bean.MoreExhibitionBean
import com.lanrenia.medicine.bean.MyProductBean
import com.lanrenia.medicine.bean.ProdcutRedPackage
import com.lanrenia.medicine.bean.ProductInfoBean
import com.lanrenia.medicine.bean.ProxySetInfoBean
import com.lanrenia.medicine.bean.PublishProxyBean
import com.lanrenia.medicine.bean.RedPackageHead
import com.lanrenia.medicine.bean.RedPacketOpenData
import com.lanrenia.medicine.bean.SearchHotBean
import com.lanrenia.medicine.bean.SpecialBannerDetailBean
import com.lanrenia.medicine.bean.TabOptionsBean
import com.lanrenia.medicine.bean.TeamInfo
import com.lanrenia.medicine.bean.UserDetialBean
import com.lanrenia.medicine.bean.UserListBean
import com.lanrenia.medicine.bean.VisitBean
import com.lanrenia.medicine.bean.ZSBean

import io.reactivex.Flowable

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

interface HQYYApi {

    /**
     * 首页其他icon
     */
    @POST("common/sys_get_icon")
    fun getHomeIcon(): Flowable<HomeIconBean.JsonData>

    /**
     * appicon
     */
    @POST("common/GetIcon")
    fun getHomeFunctionIcon(): Flowable<List<HomeFunctionIcon>>

    /**
     * 首页弹窗
     */
    @POST("common/get_index_Popup")
    fun getHomePopData(): Flowable<List<BannerBean>>

    /**
     * 秀场
     */
    @POST("common/get_index_ezine")
    fun getHomeMagazine():  Flowable<HomeMagazineBean>

    /**
     * 热词
     */
    @POST("common/get_hotkeywords_list")
    fun getSeachHotData(): Flowable<List<SearchHotBean>>

    /**
     * 首页资讯
     */
    @POST("common/sys_get_headlines")
    fun getReportData(): Flowable<List<HashMap<String, String>>>

    /**
     * 第一次进app提示
     */
    @POST("msg/get_first_sentence")
    fun getPrologue(): Flowable<String>

    /**
     * 首页Banner
     */
    @POST("common/sys_get_indexbanner")
    fun getHomeBannerData(): Flowable<List<BannerBean>>

    /**
     * 首页热门专题的banner
     */
    @POST("product/get_special_list_index")
    fun getSpecialBanner(): Flowable<ArrayList<HomeSpecialBannerBean>>

    /**
     * 热门专题详情
     */
    @FormUrlEncoded
    @POST("product/get_special_pro_list")
    fun getSpecialListData(@Field("jsonstr") jsonstr: String): Flowable<SpecialBannerDetailBean>

    /**
     * 首页最新专栏
     */
    @FormUrlEncoded
    @POST("product/get_product_list_index")
    fun getHomeZSData(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<ZSBean>>

    /**
     * 首页推荐专栏
     */
    @FormUrlEncoded
    @POST("product/get_product_list")
    fun getHomeRecommendData(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<ZSBean>>

    /**
     * 首页公司列表
     */
    @FormUrlEncoded
    @POST("common/sys_get_starcom_list")
    fun getCompanyList(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<HomeCompanyBean>>

    /**
     * 公司 标签
     */
    @POST("common/sys_get_starcom_option")
    fun getCompanyTabTitle(): Flowable<List<TabOptionsBean>>

    /**
     * 公司分类标签
     */
    @POST("/common/get_companytype_list")
    fun getCompanyTypeData(): Flowable<List<CompanyTypeBean>>

    /**
     * 中心-我的专栏
     */
    @FormUrlEncoded
    @POST("product/get_product_list")
    fun getMyProduct(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<MyProductBean.JsonData>>

    /**
     * 产品一二级分类
     */
    @POST("product/get_1_2_pro_class")
    fun getProductClassifyData(): Flowable<List<ClassifyData>>

    /**
     * 微信登录
     */
    @FormUrlEncoded
    @POST("user/user_login_wx")
    fun loginWx(@Field("jsonstr") jsonstr: String): Flowable<UserDetialBean.UserJsonData>

    /**
     * 微信登录或绑定  第一步获取token
     */
    @FormUrlEncoded
    @POST("user/get_weixin_access_token")
    fun getWXToken(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 微信登录或绑定  第二步获取openID,
     */
    @GET("sns/oauth2/access_token")
    @Headers("url_name:wx")
    fun getWXOpenID(@QueryMap params: HashMap<String, String>):Flowable<Any>

    /**
     * 微信登录或绑定  第三步获取用户登录信息
     */
    @GET("sns/userinfo")
    @Headers("url_name:wx")
    fun getWXUserInfo(@QueryMap params: HashMap<String, String>):Flowable<Any>

    /**
     * 绑定微信
     */
    @FormUrlEncoded
    @POST("user/bind_weixin")
    fun bindWX(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 查看是否绑定
     */
    @POST("user/is_bind_weixin")
    fun isBindWX(): Flowable<String>

    /**
     * 验证码
     */
    @FormUrlEncoded
    @POST("user/send_dailiinfo_yzm")
    fun getCode(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 更新资质图片 (修改)
     */
    @Multipart
    @POST("user/upload_zhengshu")
    fun updateImg(@Part partList: List<MultipartBody.Part>): Flowable<String>

    /**
     * 获取资质列表
     */
    @FormUrlEncoded
    @POST("user/get_zhengshu_list")
    fun getCertificationList(@Field("jsonstr") jsonstr: String): Flowable<List<CertificationInfoBean>>

    /**
     * 我的资质
     */
    @POST("user/get_my_zhengshu_list")
    fun getMyCertification(): Flowable<List<CertificationInfoBean>>

    /**
     * 删除我的资质
     */
    @FormUrlEncoded
    @POST("user/del_zhengshu")
    fun deleteCertification(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 获取群列表
     */
    @FormUrlEncoded
    @POST("msg/get_team_list20")
    fun getDLTeamData(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<GroupBean.JsonData>>

    /**
     * 获取企业信息
     */
    @FormUrlEncoded
    @POST("user/get_company_list")
    fun getCompanyInfo(@Field("jsonstr") jsonstr: String): Flowable<List<CompanyInfoBean>>

    /**
     * 更新专栏信息
     */
    @FormUrlEncoded
    @POST("user/user_refresh_info")
    fun productRefreshInfo(@Field("jsonstr") jsonstr: String): Flowable<HttpResponse<String>>

    /**
     * 获取客户类型列表
     */
    @POST("user/get_client_leixin")
    fun getRemarkList(): Flowable<ArrayList<String>>

    /**
     * 进群 (私信)
     */
    @FormUrlEncoded
    @POST("msg/team_join")
    fun joinTeam(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 删除专栏
     */
    @FormUrlEncoded
    @POST("product/product_delete")
    fun deletePro(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 获取更多用户
     */
    @FormUrlEncoded
    @POST("user/user_get_zsuser")
    fun getUserListData(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<UserListBean.JsonData>>

    /**
     * 获取产品详情
     */
    @FormUrlEncoded
    @POST("product/get_product_info")
    fun getProductInfo(@Field("jsonstr") parm: String): Flowable<ProductInfoBean>

    /**
     * 产品详情-收藏 (产品收藏)
     */
    @FormUrlEncoded
    @POST("product/pro_shoucang")
    fun getCollect(@Field("jsonstr") parm: String): Flowable<HttpResponse<String>>

    /**
     * 发布查询
     */
    @POST("product/havepower_addproduct")
    fun publishCheck(): Flowable<HttpResponse<String>>

    /**
     * 查看浏览记录
     */
    @FormUrlEncoded
    @POST("msg/hx_get_visit")
    fun getVisitRecord(@Field("jsonstr") parm: String): Flowable<ArrayList<VisitBean.JsonData>>

    /**
     * 退出群聊
     */
    @FormUrlEncoded
    @POST("msg/team_out")
    fun outTeam(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 修改群信息 (私信)
     */
    @FormUrlEncoded
    @POST("msg/team_update")
    fun updateTeam(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 添加访问记录
     */
    @FormUrlEncoded
    @POST("msg/hx_add_visit")
    fun addVister(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 获取源头代理分类列表
     */
    @POST("product/get_pro_class")
    @FormUrlEncoded
    fun getProClassfiy(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<ClassifyBean>>

    /**
     * 获取代理配置信息
     */
    @FormUrlEncoded
    @POST("caigou/get_pc_daili_info")
    fun getDaiLiinfo(@Field("jsonstr") parm: String): Flowable<Map<String, Any>>


    /**
     * 获取展会热门
     */
    @FormUrlEncoded
    @POST("artcle/get_zhanhui_hot_list")
    fun getHotExhibitionData(@Field("jsonstr") jsonstr: String): Flowable<List<HotExhibitionBean>>

    /**
     * 获取展会正在进行
     */
    @FormUrlEncoded
    @POST("artcle/get_zhanhui_list")
    fun getMoreExhibitionData(@Field("jsonstr") jsonstr: String): Flowable<List<MoreExhibitionBean>>

    /**
     * 获取展会推荐
     */
    @FormUrlEncoded
    @POST("artcle/get_zhanhui_tj_list")
    fun getTJExhibitionData(@Field("jsonstr") jsonstr: String): Flowable<List<MoreExhibitionBean>>

    /**
     * 获取展会详情
     */
    @FormUrlEncoded
    @POST("artcle/get_zhanhui_info")
    fun getExhibitionDetailData(@Field("jsonstr") jsonstr: String): Flowable<ExhibitionDetailParentBean>

    /**
     * 获取展商首页banner (单品推荐)
     */
    @FormUrlEncoded
    @POST("common/sys_get_expo_product_banner")
    fun getExhibitionProBanner(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<BannerBean>>

    /**
     * 获取展商首页展会banner
     */
    @POST("common/sys_get_expo_banner")
    fun getHQExhibitionBanner(): Flowable<ArrayList<BannerBean>>

    /**
     * 获取汇桥展会列表
     */
    @FormUrlEncoded
    @POST("expo/get_expo_list")
    fun getHQExhibitionData(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<HQExhibitionBean>>

    /**
     * 提交代理
     */
    @FormUrlEncoded
    @POST("caigou/daili_add")
    fun publishProxy(@Field("jsonstr") parm: String): Flowable<HttpResponse<PublishProxyBean>>

    /**
     * 首页代理列表
     */
    @FormUrlEncoded
    @POST("user/get_daili_list_index")
    fun getHomeAgent(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<HomeAgentBean>>

    /**
     * 提醒加电话
     */
    @FormUrlEncoded
    @POST("caigou/remind_add_tel")
    fun remindAddTel(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 提醒加微信
     */
    @FormUrlEncoded
    @POST("caigou/remind_add_chat")
    fun remindAddChat(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 获取积分签到信息
     */
    @POST("jifen/get_jifen_info")
    fun getSignStatus(): Flowable<HashMap<String, Int>>

    /**
     * 签到
     */
    @POST("jifen/app_signed")
    fun integralSign(): Flowable<HashMap<String, Int>>

    /**
     * 开通代理界面信息加载
     */
    @FormUrlEncoded
    @POST("user/user_get_caigou_daili_info")
    fun getDetial(@Field("jsonstr") parm: String): Flowable<ProxySetInfoBean.JsonData>

    /**
     * 获取支付宝认证地址
     */
    @FormUrlEncoded
    @POST("user/get_alipay_certify_url")
    fun getALiUrl(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 查询支付宝认证结果
     */
    @POST("user/get_alipay_certify_result")
    fun getAliStatus(): Flowable<String>

    /**
     * 删除账号
     */
    @POST("user/user_cancel")
    fun logOff(): Flowable<HttpResponse<String>>

    /**
     * 获取红包
     */
    @FormUrlEncoded
    @POST("jifen/get_redpacket")
    fun getRedpacket(@Field("jsonstr") parm: String): Flowable<RedPackageHead>

    /**
     * 拆红包
     */
    @FormUrlEncoded
    @POST("jifen/open_redpacket")
    fun getOpenRedPacketData(@Field("jsonstr") parm: String): Flowable<RedPacketOpenData>

    /**
     * 获取产品红包信息
     */
    @FormUrlEncoded
    @POST("jifen/get_pro_redpacket_info")
    fun getRedPackageInfo(@Field("jsonstr") parm: String): Flowable<ProdcutRedPackage>

    /**
     * 获取用户收藏状态
     */
    @FormUrlEncoded
    @POST("product/pro_shoucang_state")
    fun getShouCangState(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 解绑
     */
    @POST("user/del_bind_weixin")
    fun unbindWX(): Flowable<String>

    /**
     * 积分商城列表
     */
    @FormUrlEncoded
    @POST("jifen/get_jifenshop_list")
    fun getIntegralData(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<IntegralBean>>

    /**
     * 获取积分记录
     */
    @FormUrlEncoded
    @POST("jifen/get_jifen_list")
    fun getInteralDetail(@Field("jsonstr") jsonstr: String): Flowable<List<IntegralDetailBean>>

    /**
     * 兑换积分
     */
    @FormUrlEncoded
    @POST("jifen/jifen_exchange")
    fun exChangeIntegral(@Field("jsonstr") jsonstr: String): Flowable<HashMap<String, Any>>

    /**
     * 医疗数据第一层
     */
    @POST("shuju/get_mulu")
    fun getMedicalData(): Flowable<ArrayList<MedicalDataBean>>

    /**
     * 医疗数据第二层
     */
    @FormUrlEncoded
    @POST("shuju/get_datalist")
    fun getMedicalSecondData(@Field("jsonstr") parm: String): Flowable<ArrayList<MedicalSecondBean>>

    /**
     * 医药资讯分类
     */
    @POST("artcle/artcle_get_sort")
    fun getMedicalinfoTabs(): Flowable<List<MedicalTabBean>>

    /**
     * 医药资讯列表
     */
    @FormUrlEncoded
    @POST("artcle/artcle_get_list")
    fun getMedicalInfoData(@Field("jsonstr") jsonstr: String): Flowable<List<MedicalInfoBean>>

    /**
     * 申请参展产品
     */
    @FormUrlEncoded
    @POST("expo/add_expo")
    fun applyInProduct(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 删除参展产品
     */
    @FormUrlEncoded
    @POST("expo/del_expo")
    fun deleteProduct(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 获取用户展示的产品
     */
    @FormUrlEncoded
    @POST("product/get_other_pro_list")
    fun getOtherPro(@Field("jsonstr") parm: String): Flowable<ArrayList<MyProductBean.JsonData>>

    /**
     * 获取用户展商的展会信息
     */
    @FormUrlEncoded
    @POST("expo/get_expo_product_list")
    fun getProEXhibition(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<ExhibitionBean>>

    /**
     * 获取个人展商的产品列表
     */
    @FormUrlEncoded
    @POST("expo/get_product_list")
    fun getExhibitionList(@Field("jsonstr") jsonstr: String): Flowable<ArrayList<ExhibitionBean>>

    /**
     * 更改是否关注展会产品
     */
    @FormUrlEncoded
    @POST("expo/expo_guanzhu")
    fun changeExhibitionFollow(@Field("jsonstr") jsonstr: String): Flowable<HttpResponse<String>>

    /**
     * 获取是否关注展会产品
     */
    @FormUrlEncoded
    @POST("expo/expo_guanzhu_state")
    fun getExhibitionFollow(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 变更已读未读
     */
    @FormUrlEncoded
    @POST("msg/look_visit")
    fun changeLookRead(@Field("jsonstr") jsonstr: String): Flowable<String>

    /**
     * 全部访问记录标记已读
     */
    @FormUrlEncoded
    @POST("msg/look_all_visit")
    fun lookAllVisit(@Field("jsonstr") parm: String): Flowable<String>

    /**
     * 获取消息列表页
     */
    @FormUrlEncoded
    @POST("msg/get_msg_page_info")
    fun getMsgPageInfo(@Field("jsonstr") parm: String): Flowable<TeamInfo>

    /**
     * 获取同类产品
     */
    @FormUrlEncoded
    @POST("product/get_sametype_pro_list")
    fun getSamePro(@Field("jsonstr") parm: String): Flowable<ArrayList<MyProductBean.JsonData>>

    /**
     * 产品发红包
     */
    @FormUrlEncoded
    @POST("jifen/add_redpacket")
    fun addRedpacket(@Field("jsonstr") parm: String): Flowable<String>

}
