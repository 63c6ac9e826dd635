package com.lanrenia.medicine.activity

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.lanrenia.common.base.BaseNewActivity
import com.lanrenia.medicine.R
import com.lanrenia.medicine.utils.ShareUtils
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb

/**
 * A web page under the title passed in. A page passed with a share title ("sharetitle", with the
 * "type" tag before it and "content" as its text) can be shared from the title bar.
 */
class WebBaseActivity : BaseNewActivity() {

    override fun getLayoutId(): Int = R.layout.activity_web_base

    override fun initTitle() {
        super.initTitle()
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        val shareTitle = intent.getStringExtra("sharetitle")
        if (!shareTitle.isNullOrEmpty()) {
            val tvRight = findViewById<TextView>(R.id.tv_right)
            tvRight.visibility = View.VISIBLE
            tvRight.text = "分享"
            tvRight.setOnClickListener {
                val web = UMWeb(intent.getStringExtra("url"))
                web.setTitle((intent.getStringExtra("type") ?: "") + shareTitle)
                web.setDescription(intent.getStringExtra("content"))
                web.setThumb(UMImage(this, R.mipmap.ic_logo))
                ShareUtils(this, web, it)
            }
        }
    }

    override fun initView() {
        super.initView()
        val webView = findViewById<WebView>(R.id.web_view)
        webView.settings.javaScriptEnabled = true
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")
    }
}
