package com.example.smartgencloud.ui.mine

import android.os.Bundle
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.ActivityAboutUsBinding
import com.helper.base.BaseViewModel
import com.helper.ext.getVersionName
import com.helper.ext.showErrorToast
import com.helper.ext.startActivity
import com.helper.ext.startActivityWithBundle
import com.helper.ext.strRes
import common.KeyValueStore
import common.setup

/**
 * Screen with static app info; its links are plain extras to other activities, with no view model
 * logic.
 */
class AboutUsActivity : BaseActivity<BaseViewModel, ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.setup(
            title = strRes(R.string.mine_user_about),
            onBack = { finish() },
            onRight = {},
            showBack = true
        )
        // Shows the installed version name read at runtime, so it never needs a manual update.
        mBind.tvAboutUsVersion.text = getVersionName(this)
        mBind.click = ClickProxy()
    }

    inner class ClickProxy {
        fun openUserAgreement() {
            val bundle = Bundle()
            // WebViewActivity gets the page through the "url" and "title" extras; both links use
            // the same two keys.
            bundle.putString("url", "http://www.vendor.example/xieyis")
            bundle.putString("title", strRes(R.string.login_agreement))
            startActivityWithBundle(WebViewActivity::class.java, bundle)
        }

        fun openPrivacyPolicy() {
            val bundle = Bundle()
            bundle.putString("url", "http://www.vendor.example/yinsi")
            bundle.putString("title", strRes(R.string.login_policy))
            startActivityWithBundle(WebViewActivity::class.java, bundle)
        }

        fun openSuggestion() {
            // A missing "isLogin" flag counts as logged out, so a fresh install gets the toast,
            // not the suggestion screen.
            if (KeyValueStore.getInstance().getBoolean("isLogin", false)) {
                startActivity(SuggestionActivity::class.java)
            } else {
                showErrorToast(strRes(R.string.please_login))
            }
        }
    }
}
