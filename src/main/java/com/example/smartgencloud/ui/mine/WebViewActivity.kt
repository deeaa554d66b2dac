package com.example.smartgencloud.ui.mine

import android.os.Bundle
import android.webkit.WebViewClient
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.LayoutWebViewBinding
import com.helper.base.BaseViewModel
import toolbar.initBack

/** Shows the web page of the "url" extra under the "title" extra. */
class WebViewActivity : BaseActivity<BaseViewModel, LayoutWebViewBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(intent.getStringExtra("title").orEmpty(), onBack = { finish() })
        // Links the page opens stay in this view.
        mBind.webView.webViewClient = WebViewClient()
        mBind.webView.loadUrl(intent.getStringExtra("url").orEmpty())
    }
}
