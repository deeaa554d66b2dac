/*
 * A single Robolectric test of the feedback screen: typed text is sent as the "info" param of
 * user/feedbackadd. The test also checks that a loading dialog shows while the request runs, that
 * the server stores the text, and that a "Success" toast appears. Finally it checks that the
 * screen finishes with the dialog dismissed.
 */
package com.example.smartgencloud.ui.mine

import com.example.smartgencloud.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SuggestionActivityTest {
    private val server = TestSupport.server()

    @After
    fun stop() = server.stop()

    @Test
    fun typedFeedbackIsSentThenTheScreenSaysSoAndCloses() {
        val activity = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        activity.mBind.etSuggestionInfo.setText("The chart is slow")
        activity.mBind.tvSuggestionOk.performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing) // the loading dialog while it is sent
        // The screen finishes only after the server has answered, so the checks below see the
        // finished round trip.
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals("The chart is slow", server.requests("user/feedbackadd").single().params["info"])
        assertEquals(listOf("The chart is slow"), server.mine.feedback)
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        // The loading dialog is still the latest dialog, and it must be hidden once the screen
        // closes.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
