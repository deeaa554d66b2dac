/*
 * Shows the app's about page with a back-enabled toolbar, the installed version name and a click
 * handler object bound into the layout. Its ClickProxy opens the user agreement or privacy policy
 * in WebViewActivity, passing a url and a localized title in a Bundle, and opens
 * SuggestionActivity only for a logged-in user.
 */
package com.example.smartgencloud.ui.mine

import android.os.Bundle
import com.example.smartgencloud.R
import com.example.smartgencloud.app.base.BaseActivity
import com.example.smartgencloud.databinding.ActivityAboutUsBinding
import com.helper.base.BaseViewModel
import com.helper.ext.VersionUtils
import com.helper.ext.getStringExt
import com.helper.ext.showToast
import com.helper.ext.toStartActivity
import storage.KeyValueStore
import toolbar.initBack

class AboutUsActivity : BaseActivity<BaseViewModel, ActivityAboutUsBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        mToolbar.initBack(
            title = getStringExt(R.string.mine_user_about),
            onBack = { finish() },
            onRightClick = {},
            showBack = true
        )
        mBind.tvAboutUsVersion.text = VersionUtils.getVersionName(this)
        // Set after the version text so the binding's click variable routes taps to the ClickProxy
        // methods below.
        mBind.click = ClickProxy()
    }

    inner class ClickProxy {
        fun openUserAgreement() {
            val bundle = Bundle()
            bundle.putString("url", "http://www.vendor.example/xieyis")
            bundle.putString("title", getStringExt(R.string.login_agreement))
            toStartActivity(WebViewActivity::class.java, bundle)
        }

        fun openPrivacyPolicy() {
            val bundle = Bundle()
            bundle.putString("url", "http://www.vendor.example/yinsi")
            bundle.putString("title", getStringExt(R.string.login_policy))
            toStartActivity(WebViewActivity::class.java, bundle)
        }

        fun openSuggestion() {
            // Reads the stored isLogin flag with a default of false, so a user with no stored flag
            // gets the please-login toast.
            if (KeyValueStore.get().getBoolean("isLogin", false)) {
                toStartActivity(SuggestionActivity::class.java)
            } else {
                showToast(getStringExt(R.string.please_login))
            }
        }
    }
}
