/*
 * Drives the SDK's live, cloud-record, device-record and local-file windows the way a caller
 * would, then checks what reaches the player attached to the shared frame and the listener. Every
 * test follows the same order: register a device on OpenPlatform (file tests skip this),
 * initialise the window on `frame` with a window id, set `heard` as its listener, then play. Each
 * test checks the ordered listener events, the player's stream address, key, requests and state,
 * and the window's reported play state. State changes on the window are immediate, while the
 * player's matching requests arrive later and are awaited with idleUntil.
 */
package com.lorreno.opensdk

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.example.smartgencloud.TestSupport.idleUntil
import com.lorreno.common.openapi.OpenPlatform
import com.lorreno.common.play.PlayWindow
import com.lorreno.opensdk.api.InitParams
import com.lorreno.opensdk.api.LCOpenSDK_Api
import com.lorreno.opensdk.media.Device
import com.lorreno.opensdk.media.LCOpenSDK_ParamCloudRecord
import com.lorreno.opensdk.media.LCOpenSDK_ParamDeviceRecord
import com.lorreno.opensdk.media.LCOpenSDK_ParamReal
import com.lorreno.opensdk.media.cloud.listener.LCOpenSDK_PlayBackListener
import com.lorreno.opensdk.media.local.LCOpenSDK_PlayLocalWindow
import com.lorreno.opensdk.media.local.listener.LCOpenSDK_PlayLocalListener
import com.lorreno.opensdk.media.playback.LCOpenSDK_PlayBackWindow
import com.lorreno.opensdk.media.realtime.LCOpenSDK_PlayRealWindow
import com.lorreno.opensdk.media.realtime.listener.LCOpenSDK_PlayRealListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.Locale

/** The video SDK's windows as a caller uses them, on the native player's stand-in and the open platform's. */
@RunWith(RobolectricTestRunner::class)
class PlayWindowsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val frame = FrameLayout(app)
    private val heard = Heard()

    /** What the window's listener heard, in order. */
    private class Heard : LCOpenSDK_PlayRealListener, LCOpenSDK_PlayBackListener, LCOpenSDK_PlayLocalListener {
        val events = ArrayList<String>()
        override fun onPlayLoading(winID: Int) { events += "loading $winID" }
        override fun onPlayBegin(winID: Int, context: String) { events += "begin $winID" }
        override fun onPlayFail(winID: Int, code: String?, msg: String?, type: Int) { events += "fail $winID $code $msg $type" }
        override fun onRecordStop(winID: Int, context: String, error: Int) { events += "record stop $error" }
        override fun onPlayFinished(winID: Int, context: String) { events += "finished" }
        override fun onPlayTime(winID: Int, context: String, time: Long) { events += "time $time" }
    }

    /**
     * Runs before each test; the host given here is the one every expected stream address starts
     * with.
     */
    @Before
    fun open() = LCOpenSDK_Api.initOpenApi(InitParams(app, "openapi.example:443", "token"))

    /**
     * Looked up anew on each call instead of held, and throws a NullPointerException if the frame
     * has no player.
     */
    private fun player() = PlayWindow.of(frame)!!

    /**
     * Waits for "begin 7" only, so the helper suits windows initialised with id 7, as both live
     * tests do.
     */
    private fun playLive(window: LCOpenSDK_PlayRealWindow, deviceId: String) {
        heard.events.clear()
        window.playRtspReal(LCOpenSDK_ParamReal("token", deviceId, 2, "psk-1", "", 1, false, true, -1, ""))
        idleUntil { "begin 7" in heard.events }
    }

    @Test
    fun livePlayReachesThePlayerAndItsFailureTheListener() {
        // Without this registration a play fails with code 404 and type 99, as the unknown-device
        // play at the end of this test shows.
        OpenPlatform.addDevice("cam-1", Device())
        val window = LCOpenSDK_PlayRealWindow()
        window.initPlayWindow(app, frame, 7, false)
        window.setPlayRealListener(heard)
        playLive(window, "cam-1")
        assertEquals(listOf("loading 7", "begin 7"), heard.events)
        assertEquals("rtsp://openapi.example:443/cam-1/real/2/1/assistStream", player().streamAddress)
        assertEquals("psk-1", player().key)
        assertEquals("PLAYING", window.getPlayState())
        assertEquals("cam-1" to 2, window.getDeviceId() to window.getChannelId())
        assertFalse(window.isP2P())

        window.stopRtspReal(false)
        assertEquals("STOPPED", window.getPlayState())
        // Stopping sets the state at once, but the player's "stop" request arrives later, so it is
        // awaited instead of asserted.
        idleUntil { "stop" in player().requests }
        assertFalse(player().isPlaying)

        playLive(window, "cam-1")
        player().fail("503000", 5)
        // The code and the type passed to the player's failure both reach the listener, together
        // with a message for that code, and the state falls back to STOPPED.
        assertEquals("fail 7 503000 网络异常 5", heard.events.last())
        assertEquals("STOPPED", window.getPlayState())

        window.playRtspReal(LCOpenSDK_ParamReal("token", "cam-unknown", 0, "k", "", 0, false, false, -1, ""))
        idleUntil { "fail 7 404 device cam-unknown not found 99" in heard.events }
    }

    /** Seek, pause, resume and speed of a record play reach the player once each, and the play state follows. */
    private fun recordControls(window: LCOpenSDK_PlayBackWindow) {
        window.seek(120)
        idleUntil { "time 120" in heard.events }
        window.pauseAsync()
        assertEquals("PAUSE", window.getPlayState())
        idleUntil { "pauseAsync" in player().requests }
        window.resumeAsync()
        idleUntil { window.getPlayState() == "PLAYING" }
        window.setPlaySpeed(2f)
        // Filtering the requests down to these four names checks at once that each was asked
        // exactly once and in this order.
        val asked = listOf("seekAsync", "pauseAsync", "resumeAsync", "setPlaySpeed")
        assertEquals(asked, player().requests.filter { it in asked })
        assertEquals(120L to 2f, player().seekTime to player().speed)
    }

    @Test
    fun cloudRecordPlayback() {
        OpenPlatform.addDevice("cam-2", Device())
        val window = LCOpenSDK_PlayBackWindow()
        window.initPlayWindow(app, frame, 3, false)
        window.setPlayBackListener(heard)
        // offsetTime 30 is what makes the first time event read "time 30"; the trailing 1 appears
        // as type=1 in the address.
        window.playRecordStream(LCOpenSDK_ParamCloudRecord("token", "cam-2", 0, "psk-2", "region-9", 1, offsetTime = 30))
        idleUntil { "time 30" in heard.events }
        assertEquals(listOf("loading 3", "begin 3", "time 30"), heard.events)
        assertEquals("https://openapi.example:443/cloud/cam-2/0/region-9.m3u8?type=1", player().streamAddress)
        assertEquals("PLAYING", window.getPlayState())
        recordControls(window)
        player().finish()
        assertEquals("finished", heard.events.last())
    }

    @Test
    fun deviceRecordPlayback() {
        OpenPlatform.addDevice("cam-3", Device())
        val window = LCOpenSDK_PlayBackWindow()
        window.initPlayWindow(app, frame, 3, false)
        window.setPlayBackListener(heard)
        // The fileId becomes the address's last segment, and the key travels separately to the
        // player.
        window.playRecordStream(LCOpenSDK_ParamDeviceRecord("token", "cam-3", 1, "psk-3", fileId = "rec-5", offsetTime = 10))
        idleUntil { "time 10" in heard.events }
        assertEquals(listOf("loading 3", "begin 3", "time 10"), heard.events)
        assertEquals("rtsp://openapi.example:443/cam-3/playback/rec-5" to "psk-3", player().streamAddress to player().key)
        assertEquals("PLAYING" to "cam-3", window.getPlayState() to window.getDeviceId())
        recordControls(window)

        // a time range in a locale with other digits is still asked for in Latin digits
        val locale = Locale.getDefault()
        // In this locale default number formatting produces Arabic-Indic digits, which the regex
        // below would reject.
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        heard.events.clear()
        window.playRecordStream(LCOpenSDK_ParamDeviceRecord("token", "cam-3", 1, "psk-3", startTime = 0, endTime = 60_000, multiFlag = true))
        idleUntil { "begin 3" in heard.events }
        // Restored before the assertion, so a failing match does not leave the locale set for
        // later tests.
        Locale.setDefault(locale)
        // The address is also the assertion's message, so a failure shows what was built.
        assertTrue(player().streamAddress, player().streamAddress.matches(Regex("rtsp://openapi.example:443/cam-3/playback/1/[0-9_]+-[0-9_]+")))
    }

    @Test
    fun localFilePlay() {
        val file = File(app.cacheDir, "clip.mp4").apply { writeText("") }
        val window = LCOpenSDK_PlayLocalWindow()
        window.initPlayWindow(app, frame, 5, false)
        window.setPlayLocalListener(heard)
        // Local playback reports synchronously: the events below are asserted with no waiting,
        // ending with "time 0".
        window.playFile(file.path)
        assertEquals(listOf("loading 5", "begin 5", "time 0"), heard.events)
        assertEquals(file.path to "PLAYING", player().streamAddress to window.getPlayState())
        window.pauseAsync()
        assertEquals("PAUSE", window.getPlayState())
        idleUntil { "pauseAsync" in player().requests }
        window.resumeAsync()
        idleUntil { window.getPlayState() == "PLAYING" }
        window.seek(42)
        idleUntil { player().seekTime == 42L }
        // Unlike the live stop, "stop" is already the player's last request when this returns.
        window.stopFilePlay(false)
        assertEquals("STOPPED", window.getPlayState())
        assertEquals("stop" to false, player().requests.last() to player().isPlaying)

        window.playFile(File(app.cacheDir, "missing.mp4").path)
        // An absent file fails with code -1 and type 2 instead of beginning.
        assertEquals("fail 5 -1 文件错误 2", heard.events.last())
    }

    /**
     * Pointer ids are the point indices 0, 1 and so on. The default down time is taken anew on
     * each call, so every event gets its own down time.
     */
    private fun touch(action: Int, vararg points: Pair<Int, Int>, down: Long = SystemClock.uptimeMillis()) {
        val properties = points.indices.map { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = points.map { (x, y) -> MotionEvent.PointerCoords().apply { this.x = x.toFloat(); this.y = y.toFloat(); pressure = 1f; size = 1f } }
        // The trailing zeros and ones fill meta and button state, x and y precision, device id,
        // edge flags, source and flags.
        val event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, points.size, properties.toTypedArray(),
            coords.toTypedArray(), 0, 0, 1f, 1f, 0, 0, 0, 0)
        frame.dispatchTouchEvent(event)
        event.recycle()
    }

    @Test
    fun snapshotRecordSoundZoomAndPan() {
        OpenPlatform.addDevice("cam-4", Device())
        val window = LCOpenSDK_PlayRealWindow()
        window.initPlayWindow(app, frame, 7, false)
        window.setPlayRealListener(heard)
        playLive(window, "cam-4")

        val shot = File(app.cacheDir, "shots/shot.jpg")
        // The test does not create the "shots" directory itself, so a true result with a file
        // present means the call made it.
        assertTrue(window.snapShot(shot.path) && shot.isFile)
        val clip = File(app.cacheDir, "clips/clip.mp4")
        // 1L shl 30 is 1,073,741,824.
        assertTrue(window.startRecord(clip.path, 1, 1L shl 30) && clip.isFile && window.isRecording())
        assertTrue(window.stopRecord())
        assertEquals("record stop 0", heard.events.last())
        assertTrue(player().isAudioOn)
        assertTrue(window.stopAudio() && !player().isAudioOn)
        assertTrue(window.playAudio() && player().isAudioOn)

        // Laying the frame out at 1000 by 1000 px puts every touch point below inside it.
        val size = View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY)
        frame.measure(size, size)
        frame.layout(0, 0, 1000, 1000)
        // ACTION_POINTER_DOWN is 5 and the index shift is 8, so this is 0x105 (261), a second
        // finger going down at pointer index 1.
        val second = MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT)
        touch(MotionEvent.ACTION_DOWN, 400 to 500)
        touch(second, 400 to 500, 600 to 500)
        touch(MotionEvent.ACTION_MOVE, 300 to 500, 700 to 500)
        // Swapping the DOWN part for ACTION_POINTER_UP (6) gives 0x106, the same second finger
        // lifting.
        touch(second - MotionEvent.ACTION_POINTER_DOWN + MotionEvent.ACTION_POINTER_UP, 300 to 500, 700 to 500)
        touch(MotionEvent.ACTION_UP, 300 to 500)
        // The fingers went from 200 px apart (400 to 600) to 400 px apart (300 to 700), so the
        // pinch doubles the scale to 2.
        assertEquals(2f, window.getScale())

        // two drags of 100 px, the second soon after the first's last move: each starts from its own first point
        for (expected in listOf(0.2f, 0.4f)) {
            touch(MotionEvent.ACTION_DOWN, 500 to 500)
            touch(MotionEvent.ACTION_MOVE, 520 to 500)
            Thread.sleep(150)
            touch(MotionEvent.ACTION_MOVE, 620 to 500)
            touch(MotionEvent.ACTION_UP, 620 to 500)
            // translateX accumulates: 0.2 after the first drag, 0.4 after the second. It would
            // overshoot if the second drag were measured from the first one's last point at 620.
            assertEquals(expected, player().translateX, 0.001f)
            Thread.sleep(200)
        }
    }
}
