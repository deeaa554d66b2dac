/*
 * Starts each of the two camera player screens from an Intent carrying the camera as a JSON
 * "videoInfo" extra, then checks what it plays and that playback ends once the activity is
 * destroyed. The first test registers serial SN4 with OpenPlatform before building the activity,
 * then finds the player through the live window. The second test drives the surface callbacks
 * itself and reads the player from the EZOpenSDK instance.
 */
package com.example.smartgencloud.ui.device

import android.content.Intent
import com.example.smartgencloud.TestSupport
import com.google.gson.Gson
import com.lorreno.common.openapi.OpenPlatform
import com.lorreno.common.play.PlayWindow
import com.lorreno.opensdk.media.Device
import com.videogo.openapi.EZOpenSDK
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The two players of a camera, each started with the camera as the list hands it over. */
@RunWith(RobolectricTestRunner::class)
class DevicePlayersTest {
    /**
     * Gson serializes the id, serial, code, type and account fields into the "videoInfo" extra.
     * The two tests differ only in the player class and the type: "2" for the SDK player and "1"
     * for the other.
     */
    private fun intent(player: Class<*>, type: String) = Intent(RuntimeEnvironment.getApplication(), player)
        .putExtra("videoInfo", Gson().toJson(mapOf(
            "id" to 4, "serial" to "SN4", "code" to "C4", "type" to type, "account_token" to "tok", "account_key" to "key",
        )))

    @Test
    fun theSdkPlayerPlaysTheCamerasLiveStreamWithItsTokenAndCodeUntilClosed() {
        // Registered before the activity is built, so serial SN4 already has a Device when the
        // screen starts playing.
        OpenPlatform.addDevice("SN4", Device())
        val controller = Robolectric.buildActivity(DeviceVideoMonitorOnePlayActivity::class.java,
            intent(DeviceVideoMonitorOnePlayActivity::class.java, "2")).setup()
        val player = PlayWindow.of(controller.get().mBind.liveWindowContent)!!
        // Playback starts asynchronously, so the test waits instead of asserting right after
        // setup.
        TestSupport.idleUntil { player.isPlaying }
        // the open platform the screen opened the SDK on serves the camera's channel 0
        assertTrue(player.streamAddress, player.streamAddress.startsWith("rtsp://${controller.get().host}/SN4/real/0/"))
        assertEquals("C4", player.key)

        controller.destroy()
        // Destroying the activity has to stop playback; the test waits until the player reports it
        // has stopped.
        TestSupport.idleUntil { !player.isPlaying }
    }

    @Test
    fun theEzvizPlayerPlaysOnItsSurfaceWithTheAccountsKeyTokenAndCodeUntilClosed() {
        val activity = Robolectric.buildActivity(DeviceVideoMonitorTwoPlayActivity::class.java,
            intent(DeviceVideoMonitorTwoPlayActivity::class.java, "1")).setup()
        // Robolectric's shadow gives the SurfaceView a holder whose callbacks nothing fires by
        // itself, so the next line invokes each registered one.
        val holder = shadowOf(activity.get().mBind.realplaySv).fakeSurfaceHolder
        holder.callbacks.forEach { it.surfaceCreated(holder) } // the surface comes up
        val sdk = EZOpenSDK.getInstance()
        // single() also checks that exactly one player exists once the surface is up.
        val player = sdk.players.single()
        assertEquals(listOf("key", "tok", "SN4", "C4"), listOf(sdk.appKey, sdk.token, player.deviceSerial, player.verifyCode))
        assertTrue(player.isPlaying)

        // Destroying the activity has to stop and release the player and log the SDK out.
        activity.destroy()
        assertFalse(player.isPlaying)
        assertTrue(player.released)
        assertFalse(sdk.loggedIn)
    }
}
