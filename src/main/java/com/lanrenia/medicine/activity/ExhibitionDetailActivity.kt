/*
 * Shows the details of one exhibition, identified by the "id" string passed in the launching
 * intent. initView puts that id into a map, serializes it with Gson, runs the JSON through
 * AesUtils.AesString and requests the detail through the HQYYApi service. A successful response
 * goes to refreshView, which fills the text views from its zhanhui object. A failed request shows
 * the error message as a toast.
 */
package com.lanrenia.medicine.activity

import android.text.Html
import android.widget.TextView

import com.google.gson.Gson
import com.uber.autodispose.AutoDispose
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.common.http.RxSchedulers
import com.lanrenia.medicine.HQYYApi
import com.lanrenia.medicine.R
import com.lanrenia.medicine.bean.ExhibitionDetailParentBean
import com.lanrenia.medicine.utils.AesUtils
import com.lanrenia.medicine.utils.TimeUtils
import com.lanrenia.medicine.utils.ToastUtils

import io.reactivex.functions.Consumer

import java.util.HashMap

class ExhibitionDetailActivity : BaseNewActivity()
{
    override fun getLayoutId(): Int = R.layout.activity_exhibition_detail

    override fun initView()
    {
        super.initView()

        findViewById<TextView>(R.id.tv_title).text = "展会详情"

        val id = intent.getStringExtra("id")
        val map = HashMap<String, String>()
        // Without an id the map stays empty, so the request still goes out, carrying "{}" as its
        // JSON.
        if (id != null) map["id"] = id
        val api = HQYYRest.getInstance().create(HQYYApi::class.java)
        // The subscription is bound to scopeProvider through AutoDispose, so it is disposed when
        // that scope ends.
        api.getExhibitionDetailData(AesUtils.AesString(Gson().toJson(map)))
                .compose(RxSchedulers.compose())
                .`as`(AutoDispose.autoDisposable(scopeProvider))
                .subscribe(Consumer {
                    refreshView(it)
                }, Consumer {
                    ToastUtils.showToast(mContext, it.message, false)
                })
    }

    private fun refreshView(it: ExhibitionDetailParentBean?)
    {
        // A null response or a null zhanhui leaves every view unchanged.
        val detailBean = it?.zhanhui ?: return
        // Html.fromHtml renders markup in the name, and the description below is handled the same
        // way.
        findViewById<TextView>(R.id.tv_name).text = Html.fromHtml(detailBean.mingchen)
        // the timestamp is wrapped: drop the first 6 and the last 2 characters
        val startTime = detailBean.startime!!.substring(6, detailBean.startime!!.length - 2).toLong()
        // As with startime, a null value throws at !!. A string shorter than 8 characters makes
        // substring throw. Non-digits make toLong throw. For a 21-character string, indices 6 to
        // 18 are kept, giving 13 digits.
        val endTime = detailBean.endtime!!.substring(6, detailBean.endtime!!.length - 2).toLong()
        findViewById<TextView>(R.id.tv_shijian).text = "参展时间：${TimeUtils.timestampToDate(startTime)} 至 ${TimeUtils.timestampToDate(endTime)}"
        findViewById<TextView>(R.id.tv_chengshi).text = "展会城市：${detailBean.province}，${detailBean.city}"
        findViewById<TextView>(R.id.tv_dizhi).text = "详细地址：${detailBean.dizhi}"
        findViewById<TextView>(R.id.tv_mingcheng).text = "展会名称：${detailBean.zgname}"
        findViewById<TextView>(R.id.tv_danwei).text = "主办单位：${detailBean.zhuban}"
        findViewById<TextView>(R.id.lianxidanwei).text = "联系单位：${detailBean.lianxi}"
        // The leading full-width space pads this three-character label to the width of the
        // four-character labels.
        findViewById<TextView>(R.id.tv_lianxiren).text = "　联系人：${detailBean.lianxiren}"
        findViewById<TextView>(R.id.tv_dianhua).text = "联系电话：${detailBean.dianhua}"
        findViewById<TextView>(R.id.tv_desc).text = Html.fromHtml(detailBean.zhanhui)
    }
}
