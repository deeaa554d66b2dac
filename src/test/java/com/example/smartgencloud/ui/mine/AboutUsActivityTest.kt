/*
 * Checks the about screen's version and toolbar title, and that its agreement and policy entries
 * start WebViewActivity with url and title extras. Feedback has to open SuggestionActivity only
 * once the stored isLogin flag is set. WebViewActivity has to load the url of its Intent under the
 * given title.
 */
package com.example.smartgencloud.ui.mine

import android.os.Looper
import com.example.smartgencloud.TestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutUsActivityTest {
    /**
     * Every test that clicks uses launch(); the WebView test builds its own activity and needs no
     * extra idle.
     */
    private fun launch(): AboutUsActivity = Robolectric.buildActivity(AboutUsActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() } // the frame that binds the click proxy

    @Test
    fun showsTheVersionAndOpensAgreementAndPolicyPages() {
        val activity = launch()
        assertEquals("1.0.0", activity.mBind.tvAboutUsVersion.text.toString())
        assertEquals("About us", activity.mToolbar.titleView.text.toString())
        assertNull(activity.supportActionBar) // the screen's own toolbar is its only title bar

        activity.mBind.tvAboutUsAgreement.performClick()
        // nextStartedActivity takes the recorded Intent off the queue, so the policy click below
        // is read on its own.
        val agreement = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, agreement.component!!.className)
        assertEquals("http://www.vendor.example/xieyis", agreement.getStringExtra("url"))
        assertEquals("User agreement", agreement.getStringExtra("title"))

        activity.mBind.tvAboutUsPolicy.performClick()
        val policy = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, policy.component!!.className)
        assertEquals("http://www.vendor.example/yinsi", policy.getStringExtra("url"))
        assertEquals("Privacy policy", policy.getStringExtra("title"))
    }

    @Test
    fun feedbackOpensOnlyOnceLoggedIn() {
        val activity = launch()
        activity.mBind.tvAboutUsSuggestion.performClick()
        // While not logged in, nothing is started and a toast asks to log in.
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Please log in first", ShadowToast.getTextOfLatestToast())

        // The flag is seeded after launch on the same activity, so the second click has to read it
        // at click time.
        TestSupport.seed("isLogin" to true)
        activity.mBind.tvAboutUsSuggestion.performClick()
        assertEquals(SuggestionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun webViewShowsThePageOfItsExtrasUnderItsTitle() {
        // Same url and title extras as the about screen sends. The shadow WebView records the last
        // URL loaded.
        val intent = android.content.Intent().putExtra("url", "http://127.0.0.1/page").putExtra("title", "Terms")
        val activity = Robolectric.buildActivity(WebViewActivity::class.java, intent).setup().get()
        assertEquals("Terms", activity.mToolbar.titleView.text.toString())
        assertEquals("http://127.0.0.1/page", shadowOf(activity.mBind.webView).lastLoadedUrl)
    }
}
