/*
 * Turns a tapped banner into a screen launch. jumpBanner switches on BannerBean.Type and builds an
 * Intent whose extras come from the banner's link fields or from its Information payload, read
 * through a JSONObject. It then starts that Intent on the given context, and a Type without a
 * branch does nothing. jumpSpecialBanner always opens SpecialBannerDetailActivity with the
 * banner's name and Id.
 */
package com.lanrenia.medicine.utils

import android.content.Context
import android.content.Intent
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.medicine.activity.CompanyProductListActivity
import com.lanrenia.medicine.activity.ProductDetailNewActivity
import com.lanrenia.medicine.activity.ProductLibraryActivity
import com.lanrenia.medicine.activity.SpecialBannerDetailActivity
import com.lanrenia.medicine.activity.WebBaseActivity
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.BannerBean
import com.lanrenia.medicine.bean.HomeSpecialBannerBean
import org.json.JSONException
import org.json.JSONObject

class FunctionJumpUtils {
    companion object {
        fun jumpBanner(mContext: Context, bean: BannerBean) {
            val intent: Intent
            when (bean.Type) {
                0 -> {
                    intent = Intent(mContext, WebBaseActivity::class.java)
                    intent.putExtra("title", bean.LinkText)
                    // Types 0 and 3 use Information's toString() as the page URL.
                    intent.putExtra("url", bean.Information.toString())
                    mContext.startActivity(intent)
                }
                1 -> try {
                    // Information is treated as a string map; if id, Subject, danwei or PcUsername
                    // is missing, the JSONException is caught and logged, and no screen opens.
                    val jsonObject = JSONObject(bean.Information as Map<String, String>)
                    intent = Intent(mContext, ProductDetailNewActivity::class.java)
                    intent.putExtra("proid", jsonObject.getInt("id"))
                    intent.putExtra("name", jsonObject.getString("Subject"))
                    intent.putExtra("company", jsonObject.getString("danwei"))
                    intent.putExtra("muser", jsonObject.getString("PcUsername"))
                    if (jsonObject.has("image")) {
                        val img = jsonObject.getString("image")
                        // The image value may list several names split by '|'; only the first is
                        // passed, so "a.jpg|b.jpg" gives "a.jpg".
                        val image = img.split("\\|".toRegex()).toTypedArray()
                        intent.putExtra("image", image[0])
                    }

                    mContext.startActivity(intent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                2 -> try {
                    // Type 2 needs PcUsername and company; a missing key is handled the same way,
                    // so nothing starts.
                    val jsonObject1 = JSONObject(bean.Information as Map<String, String>)
                    intent = Intent(mContext, CompanyProductListActivity::class.java)
                    intent.putExtra("company_username", jsonObject1.getString("PcUsername"))
                    intent.putExtra("title", jsonObject1.getString("company"))
                    mContext.startActivity(intent)
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                3 -> {
                    intent = Intent(mContext, WebBaseActivity::class.java)
                    // Opens the same web page as Type 0, plus fixed share text extras.
                    intent.putExtra("type", "[分享]")
                    intent.putExtra("sharetitle", "快来抽奖吧")
                    intent.putExtra("content", "免费旅游，免费抽奖，截止日期4月14日")
                    intent.putExtra("title", bean.LinkText)
                    intent.putExtra("url", bean.Information.toString())
                    mContext.startActivity(intent)
                }
                4->{
                    // The login token is appended as the tt query parameter, and a link not
                    // starting with http is prefixed with BASE_URL, so "/gift" becomes BASE_URL +
                    // "/gift?tt=" + token.
                    val    long_url = if (bean.LinkUrl.startsWith("http")){
                        bean.LinkUrl+"?tt=" + App.TOKEN
                    }else{
                        HQYYRest.BASE_URL + bean.LinkUrl+"?tt=" + App.TOKEN
                    }

                    val intent = Intent(mContext, WebBaseActivity::class.java)
                    // The title is fixed here rather than taken from LinkText.
                    intent.putExtra("title", "我的礼包")
                    intent.putExtra("url", long_url)
                    mContext.startActivity(intent)
                }
                5->{
                    //跳转到货源
                    val intent = Intent(mContext, ProductLibraryActivity::class.java)
                    // Type 5 sends only this extra, under the key spelled positon_1 with the value
                    // 2.
                    intent.putExtra("positon_1",2)
                    mContext.startActivity(intent)
                }
            }
        }

        fun jumpSpecialBanner(mContext: Context, bean: HomeSpecialBannerBean) {
            val intent = Intent(mContext, SpecialBannerDetailActivity::class.java)
            intent.putExtra("title", bean.SpecialName)
            intent.putExtra("id", bean.Id)
            mContext.startActivity(intent)
        }

    }


}
