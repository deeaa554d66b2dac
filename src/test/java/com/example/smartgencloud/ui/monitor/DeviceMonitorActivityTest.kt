/*
 * Robolectric tests of the genset monitor screen against the fake server's genset "g1". They cover
 * the items laid out by template, and how live data, taken from the stored message or sent as
 * "monitorData" events, drives the meter, the status lights, the values and the online state. They
 * also cover commands: each is confirmed in a popup before it is sent, locking needs a code, and a
 * locked genset refuses other commands. genset() must run before open(), because the seeded
 * storage and points are what the screen reads when it starts.
 */
package com.example.smartgencloud.ui.monitor

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import cloudserver.MonitorRoutes.Genset
import cloudserver.MonitorRoutes.Point
import com.drake.channel.sendEvent
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.ui.device.DeviceSubControlActivity
import com.example.smartgencloud.ui.widget.DashboardView
import com.example.smartgencloud.ui.widget.MyMonitorButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The monitor of a genset as a user opens it from a device screen; the screen is tall enough for all of it. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w480dp-h2400dp")
class DeviceMonitorActivityTest {
    private val server = TestSupport.server()
    private lateinit var activity: DeviceMonitorActivity

    @After
    fun stop() = server.stop()

    /**
     * Every test stores the same tokens, language and "lock:auth" permission; callers add extra
     * storage entries through [stored].
     */
    private fun genset(vararg stored: Pair<String, Any>): Genset {
        TestSupport.seed("deviceToke" to "g1", "userToken" to "u1", "language" to "en", "devicePerms" to "[\"lock:auth\"]", *stored)
        // Each point key maps to a register address; the "c" points also carry the act that a
        // command sends.
        return server.monitor.add("g1", mapOf("template" to 1)).apply {
            points["s100"] = Point("40001", "Genset status")
            points["s101"] = Point("40002", "Stopped")
            points["s109"] = Point("40003", "Locked")
            points["g200"] = Point("40010", "Speed", "rpm", 3000f)
            points["g204"] = Point("40011", "Oil pressure", "kPa", 1000f)
            points["g201"] = Point("40012", "Water temperature", "C", 150f)
            points["c1"] = Point("50001", "Start", act = "start")
            points["c2"] = Point("50002", "Stop", act = "stop")
            points["c10"] = Point("50003", "Lock", act = "lock")
            points["c11"] = Point("50004", "Unlock", act = "unlock")
        }
    }

    private fun open(template: Int) {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceMonitorActivity::class.java)
            .putExtra("deviceInfo", "{\"template\":$template,\"modulename\":\"MC-200\"}")
        activity = Robolectric.buildActivity(DeviceMonitorActivity::class.java, intent).setup().get()
        // Water temperature is the last item of the engine section, so its text means the layout
        // has loaded.
        TestSupport.idleUntil { texts().contains("Water temperature") }
    }

    private fun texts() = TestSupport.texts(activity.window.decorView)

    /**
     * A depth-first walk; once a view matches, its children are not searched.
     */
    private fun <V : View> views(type: Class<V>, view: View = activity.window.decorView): List<V> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { views(type, view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * single() fails unless exactly one monitor button shows just this text.
     */
    private fun button(name: String) = views(MyMonitorButton::class.java).single { TestSupport.texts(it) == listOf(name) }

    private fun live(json: String) {
        sendEvent(json, "monitorData")
        // The main looper is idled three times, so work that the event handlers post in turn also
        // runs.
        repeat(3) { shadowOf(Looper.getMainLooper()).idle() }
    }

    /** Taps the confirm button of the popup shown last, after typing [text] into its input when it has one. */
    private fun confirm(text: String? = null) {
        val popup: Dialog = ShadowDialog.getLatestDialog()
        text?.let { popup.findViewById<EditText>(android.R.id.edit).setText(it) }
        popup.findViewById<View>(android.R.id.button1).performClick()
    }

    /**
     * Waits until [count] requests reached the path and the loading dialog shown last is hidden
     * again.
     */
    private fun answered(path: String, count: Int = 1) =
        TestSupport.idleUntil { server.requests(path).size == count && !ShadowDialog.getLatestDialog().isShowing }

    @Test
    fun theItemsFollowTheTemplateLabelledFromTheGensetsPoints() {
        genset()
        open(1)
        assertEquals(mapOf("token" to "g1", "utoken" to "u1", "language" to "en"), server.requests("devicedata/getstatus").single().params)
        val shown = texts()
        // the meter, the status lights, the controls, then the engine section (the only one with its anchor, g204)
        val expected = listOf(
            "Offline", "MC-200", "Restart modem", "Speed", "Genset status", "Stopped", "Locked",
            "Start", "Stop", "Lock", "Unlock", "Engine", "Oil pressure", "Water temperature",
        )
        assertEquals(expected, shown.filter { it in expected })
        listOf("Battery", "Pump", "Generator/Load", "Bus/Mains").forEach { assertFalse(it, it in shown) }
        // The meter's maximum is the Speed point's 3000.
        assertEquals(3000f, views(DashboardView::class.java).first().maxProgress)
    }

    @Test
    fun liveDataAndTheStoredMessageUpdateTheMeterLightsAndValuesAndOfflineShows() {
        // The stored message has monitorflag 1 and a value for 40011, so the screen opens online
        // with 300 kPa before any live event.
        genset("deviceSocketMonitor" to "{\"monitorflag\":1,\"monitor\":[{\"add\":\"40011\",\"value\":\"300\"}]}")
        open(1)
        TestSupport.idleUntil { texts().contains("300 kPa") }
        assertTrue(texts().contains("Online"))

        live("{\"monitorflag\":1,\"monitor\":[{\"add\":\"40001\",\"value\":\"Running\"},{\"add\":\"40010\",\"value\":\"1500\"}," +
            "{\"add\":\"40011\",\"value\":\"350\"},{\"add\":\"40002\",\"value\":\"1\",\"color\":\"#FF0000\"},{\"add\":\"40003\",\"value\":\"0\"}]}")
        val shown = texts()
        listOf("Running", "1500 rpm", "350 kPa").forEach { assertTrue(it, it in shown) }
        assertEquals(1500f, views(DashboardView::class.java).first().currentProgress)
        // The light of 40002 takes the sent "#FF0000", and 40003 with value 0 and no colour shows
        // STATUS_OFF.
        val lights = views(TextView::class.java).filter { it.text == "Stopped" || it.text == "Locked" }
            .map { (it.compoundDrawables[0] as GradientDrawable).color!!.defaultColor }
        assertEquals(listOf(Color.RED, MyMonitorButton.STATUS_OFF), lights)

        // monitorflag 0 switches the header back to Offline.
        live("{\"monitorflag\":0,\"monitor\":[]}")
        assertTrue(texts().contains("Offline"))
        assertFalse(texts().contains("Online"))
    }

    @Test
    fun templateZerosRegulateSpeedLightFollowsItsPoint() {
        // Template 0 adds the regulate-speed button, whose light follows point s134 at address
        // 40020.
        genset().apply { points["c49"] = Point("50006", "Regulate speed", act = "regspeed"); points["s134"] = Point("40020", "Regulated") }
        open(0)
        live("{\"monitorflag\":1,\"monitor\":[{\"add\":\"40020\",\"value\":\"1\",\"color\":\"#FF0000\"}]}")
        assertEquals(Color.RED, (button("Regulate speed").btStatus.background as ColorDrawable).color)
    }

    @Test
    fun aCommandIsConfirmedThenSentWithItsAddressAndTheAnswerShows() {
        val genset = genset()
        open(1)
        button("Start").performClick()
        // Tapping only opens the confirm popup; the request goes out after the confirm.
        assertTrue(server.requests("devicedata/sendaction").isEmpty()) // asked first
        val toasts = ShadowToast.shownToastCount()
        confirm()
        answered("devicedata/sendaction")
        assertEquals(
            mapOf("token" to "g1", "language" to "en", "utoken" to "u1", "act" to "start", "address" to "50001"),
            server.requests("devicedata/sendaction").single().params,
        )
        // The fake server writes the act into the value at the command's address.
        assertEquals("start", genset.values["50001"])
        assertEquals("Command sent", ShadowToast.getTextOfLatestToast())
        assertEquals(toasts + 1, ShadowToast.shownToastCount()) // shown once

        // Restart modem also asks for a confirmation first.
        views(TextView::class.java).single { it.text == "Restart modem" }.performClick()
        confirm()
        answered("devicedata/restartmodem")
        assertEquals(1, genset.modemRestarts)
        assertEquals("Modem restarting", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun lockAndUnlockSendTheTypedCodeAndALockedGensetTakesNoOtherCommand() {
        // The code is both stored on the device and set on the server genset, so the typed "1234"
        // is accepted.
        val genset = genset("lockcode" to "1234")
        genset.lockCode = "1234"
        open(1)
        button("Lock").performClick()
        confirm("1234")
        answered("devicedata/sendaction")
        assertEquals("1234", server.requests("devicedata/sendaction").single().params["lockcode"])
        assertEquals("Command sent", ShadowToast.getTextOfLatestToast())

        // 40003 is the Locked light's address; value 1 marks the genset as locked.
        live("{\"monitorflag\":1,\"monitor\":[{\"add\":\"40003\",\"value\":\"1\",\"color\":\"#FF0000\"}]}")
        assertEquals(Color.RED, (button("Lock").btStatus.background as ColorDrawable).color)
        // No request is sent here: the screen refuses the command itself while locked.
        button("Start").performClick()
        assertEquals("The genset is locked: unlock it first", ShadowToast.getTextOfLatestToast())
        button("Unlock").performClick()
        confirm("0000")
        // The wrong code still reaches the server, which rejects it, so the log keeps only the
        // lock.
        answered("devicedata/sendaction", 2)
        assertEquals("Wrong lock code", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("lock"), genset.log.map { it["act"] })
    }

    @Test
    fun withoutALockCodeLockSendsToTheSubControl() {
        // No lock code is stored, so confirming Lock opens DeviceSubControlActivity instead of
        // sending a command.
        val genset = genset().apply { points["c30"] = Point("50005", "Speed up", act = "speedup") }
        open(5) // its own control block
        button("Speed up").performClick()
        confirm()
        answered("devicedata/sendaction")
        assertEquals("speedup", genset.values["50005"])
        button("Lock").performClick()
        confirm()
        // The screen is started through the application, so the application's shadow records it.
        val started = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(DeviceSubControlActivity::class.java.name, started.component!!.className)
    }
}
