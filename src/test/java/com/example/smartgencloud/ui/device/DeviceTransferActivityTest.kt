/*
 * Checks the transfer screen. Confirming with the receiver field empty shows a toast and sends
 * nothing. Confirming with a receiver posts "genset/transferdevice" with the receiver and the
 * stored genset token, after which the server's genset belongs to that receiver.
 */
package com.example.smartgencloud.ui.device

import android.os.Looper
import android.widget.EditText
import com.example.smartgencloud.R
import com.example.smartgencloud.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeviceTransferActivityTest {
    private val server = TestSupport.server()

    @After
    fun stop() = server.stop()

    @Test
    fun anEmptyReceiverIsRefusedOnTheScreenAndAFilledOneGetsTheGenset() {
        // Genset g1 starts out owned by "owner", so the final check shows the transfer changed it.
        server.device.gensets["g1"] = mutableMapOf("id" to "11", "userid" to "owner")
        TestSupport.seed("deviceToke" to "g1")
        val activity = Robolectric.buildActivity(DeviceTransferActivity::class.java).setup().get()
        activity.mBind.tvDeviceInfoItemOk.performClick()
        assertEquals("Please fill in every field", ShadowToast.getTextOfLatestToast())
        // The empty field is refused before any request reaches the server.
        assertTrue(server.received.isEmpty())
        assertFalse(activity.isFinishing)

        // The first input field found in the list takes the receiver's user id.
        activity.mBind.brvDeviceInfoItemInput.findViewById<EditText>(R.id.et_input_text).setText("buyer")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a second tap within 500 ms is ignored
        activity.mBind.tvDeviceInfoItemOk.performClick()
        // The request is asynchronous, so the test waits for the activity to finish.
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        assertEquals(mapOf("ruserid" to "buyer", "token" to "g1"), server.requests("genset/transferdevice").single().params)
        assertEquals("buyer", server.device.gensets["g1"]!!["userid"])
    }
}
