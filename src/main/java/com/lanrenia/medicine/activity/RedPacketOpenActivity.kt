/*
 * Shows an opened red packet passed in the intent extra "bean": the sender's head image and name,
 * the amount, a claimed/total count, and the list of claim notes drawn by RedPacketAdapter.
 * initView reads the extra, fills the header views and then calls initAdapter to attach the list.
 * A link below opens the wallet page in WebBaseActivity, passing the app token.
 */
package com.lanrenia.medicine.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.common.http.HQYYRest
import com.lanrenia.medicine.R
import com.lanrenia.medicine.application.App
import com.lanrenia.medicine.bean.RedPacketOpenData

class RedPacketOpenActivity : BaseNewActivity() {

    private var bean: RedPacketOpenData? = null

    val options: RequestOptions = RequestOptions.centerCropTransform()

    private val adapter by lazy { RedPacketAdapter() }

    override fun getLayoutId(): Int {
        return R.layout.activity_red_packet_open
    }

    override fun isUseTransparencyBar(): Boolean {
        return true;
    }

    override fun initView() {
        super.initView()

        // When the extra is absent, the header views and list stay unfilled, but the wallet link
        // below is still wired.
        bean = intent.getSerializableExtra("bean") as RedPacketOpenData?

        if (bean != null) {

            val iv_head = findViewById<ImageView>(R.id.iv_head)

            Glide.with(mContext).load(bean!!.headImg).apply(options).into(iv_head)

            val tv_name = findViewById<TextView>(R.id.tv_name)
            tv_name.text = bean!!.realName + "的红包"

            val tv_price = findViewById<TextView>(R.id.tv_price)
            tv_price.text = bean!!.redPacket

            val tv_count = findViewById<TextView>(R.id.tv_count)
            // The claimed count is totalCount minus surplusCount, so a total of 10 with 3 left
            // shows 已领取7/10个.
            tv_count.text = "已领取" + (bean!!.totalCount - bean!!.surplusCount) + "/" + bean!!.totalCount + "个"

            initAdapter(bean!!)
        }

        findViewById<TextView>(R.id.tv_jump_packet).setOnClickListener {

            val intent = Intent(mContext, WebBaseActivity::class.java)
            intent.putExtra("title", "我的钱包")
            // The URL joins BASE_URL, the wallet path and App.TOKEN as the tt query value.
            intent.putExtra("url", HQYYRest.BASE_URL + "jifen/mywallet?tt=" + App.TOKEN)
            mContext.startActivity(intent)
        }

    }

    private fun initAdapter(redPacket: RedPacketOpenData) {

        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(mContext)

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        adapter.setNewData(redPacket.getNoteList)
    }

}
