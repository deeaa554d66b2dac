/*
 * Drives the genset edit screen against the test server, which holds a modem, two brands with one
 * series and one model each, and genset g1. The tests check that the screen loads g1 and its pick
 * lists, then submits them unchanged. They also check that a brand or series pick reloads the
 * dependent list, and that scanner, map and picture answers fill their rows with the picture
 * uploaded first. Last, an early submit sends an empty position, and the update button needs
 * genset:update.
 */
package com.example.smartgencloud.ui.device

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.angcyo.dsladapter.findItemByTag
import com.example.smartgencloud.R
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.ui.device.item.InputViewItem
import com.huawei.hms.ml.scan.HmsScan
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

/** The edit screen of the selected genset, on a window tall enough to show every row. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h6000dp")
class DeviceEditActivityTest {
    /**
     * A fresh server for each test; TestSupport points ApiConfig.baseUrl at it before any activity
     * starts.
     */
    private val server = TestSupport.server()
    private lateinit var activity: DeviceEditActivity

    @Before
    fun seed() {
        // Brand Acme (id 2) owns series S5 (id 5) and model M7 (id 7), while Bolt (id 3) owns S6
        // and M8. Pick indexes and expected ids below follow this order.
        server.device.modems += mapOf("id" to 1, "name" to "4G modem")
        server.device.brands += listOf(mapOf("id" to 2, "name" to "Acme"), mapOf("id" to 3, "name" to "Bolt"))
        server.device.series += listOf(
            mapOf("id" to 5, "name" to "S5", "brandid" to 2),
            mapOf("id" to 6, "name" to "S6", "brandid" to 3),
        )
        server.device.models += listOf(
            mapOf("id" to 7, "name" to "M7", "brandid" to 2, "seriesid" to 5),
            mapOf("id" to 8, "name" to "M8", "brandid" to 3, "seriesid" to 6),
        )
        server.device.gensets["g1"] = mutableMapOf(
            "id" to "11", "deviceid" to "D-11", "brandid" to 2, "seriesid" to 5, "moduleid" to 7, "modemid" to 1,
            "latitude" to "31.2", "longitude" to "121.5", "gspower" to 500, "gsaddress" to "Dock 4",
        )
        // Stores g1 under deviceToke, the token the screen's requests carry (checked in the first
        // test), and a permission list that holds genset:update.
        TestSupport.seed("deviceToke" to "g1", "devicePerms" to "[\"genset:update\"]")
    }

    @After
    fun stop() = server.stop()

    private fun open() {
        activity = Robolectric.buildActivity(DeviceEditActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(700)) // the device is asked for after 600 ms
        // Waits for the series and model lists, which are asked for with g1's brand 2 and series
        // 5, before a test touches those rows.
        TestSupport.idleUntil { row("moduleid").xplist.isNotEmpty() && row("seriesid").xplist.isNotEmpty() }
    }

    /**
     * Finds a form row by its tag, which is also the key its value is submitted under, for example
     * gspower.
     */
    private fun row(tag: String) = activity.inputListItem.adapterItems.findItemByTag(tag) as InputViewItem

    /** The input of the row of [tag] on the screen. */
    private fun input(tag: String): EditText = activity.mBind.brvDeviceAdd
        .findViewHolderForAdapterPosition(activity.inputListItem.adapterItems.indexOf(row(tag)))!!
        .itemView.findViewById(R.id.et_input_text)

    /**
     * Opens the row's pick dialog and taps the item at index; for brandid, index 1 is Bolt, id 3.
     */
    private fun pick(tag: String, index: Int) {
        input(tag).performClick()
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(index)
        // Runs the main looper so the pick's handlers finish before the rows are checked.
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun submitted(): Map<String, String> {
        // Submits, then waits until the screen is finishing and checks the Success toast, so the
        // update has gone through before its parameters are read.
        activity.mBind.tvDeviceAddOk.performClick()
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        // single fails unless exactly one update was sent.
        return server.requests("genset/update").single().params
    }

    @Test
    fun theDeviceAndItsListsLoadAndTheFormGoesBackUnchanged() {
        open()
        // One genset request with token g1 gives brand 2 and series 5, which the series and model
        // requests then carry.
        assertEquals("g1", server.requests("genset/info").single().params["token"])
        assertEquals(mapOf("brandid" to "2"), server.requests("series/list").single().params)
        assertEquals(mapOf("brandid" to "2", "seriesid" to "5"), server.requests("module/list").single().params)
        assertEquals(listOf("4G modem", "Acme", "S5", "M7", "500", "Dock 4"),
            listOf("modemid", "brandid", "seriesid", "moduleid", "gspower", "gsaddress").map { input(it).text.toString() })
        assertEquals(View.VISIBLE, activity.mBind.tvDeviceAddOk.visibility)

        val sent = submitted()
        assertEquals(
            mapOf("token" to "g1", "id" to "11", "deviceid" to "D-11", "modemid" to "1", "brandid" to "2",
                "seriesid" to "5", "moduleid" to "7", "gspower" to "500", "gsaddress" to "Dock 4",
                "latitude" to "31.2", "longitude" to "121.5"),
            sent.filterKeys { it in setOf("token", "id", "deviceid", "modemid", "brandid", "seriesid", "moduleid",
                "gspower", "gsaddress", "latitude", "longitude") })
        assertEquals(38, sent.size) // every row with a tag but the picture's, and token, id and deviceid
    }

    @Test
    fun aSeriesPickReloadsTheModelsOfTheDevicesBrandAndABrandPickTheSeriesClearingBoth() {
        open()
        // Picking S5 again still asks for the models again, with g1's brand 2.
        pick("seriesid", 0)
        TestSupport.idleUntil { server.requests("module/list").size == 2 }
        assertEquals(mapOf("brandid" to "2", "seriesid" to "5"), server.requests("module/list").last().params)

        // Picking Bolt stores id 3, asks for Bolt's series, and leaves the series and model rows
        // empty until they are picked again.
        pick("brandid", 1)
        // Waits until the series list holds only S6, id 6.
        TestSupport.idleUntil { row("seriesid").xplist.size == 1 && row("seriesid").xplist[0].id == 6 }
        assertEquals(mapOf("brandid" to "3"), server.requests("series/list").last().params)
        assertEquals(listOf("3", "", ""), listOf("brandid", "seriesid", "moduleid").map { row(it).value })

        // The models are then asked for with the new pair, brandid 3 and seriesid 6.
        pick("seriesid", 0)
        TestSupport.idleUntil { server.requests("module/list").size == 3 }
        assertEquals(mapOf("brandid" to "3", "seriesid" to "6"), server.requests("module/list").last().params)
    }

    @Test
    fun scanAndMapAnswersFillTheirRowsAndAPictureIsUploadedBeforeTheForm() {
        open()
        // The hostid icon must start request 600, and the text of the HmsScan in its answer fills
        // the row.
        answer("hostid", 600, Intent().putExtra("SCAN_RESULT", HmsScan("H-900")))
        // The gsaddress icon must start request 8; the answer's la, lo and address fill latitude,
        // longitude and gsaddress.
        answer("gsaddress", 8, Intent().putExtra("la", "30.1").putExtra("lo", "120.9").putExtra("address", "Pier 2"))
        assertEquals(listOf("H-900", "Pier 2", "30.1", "120.9"),
            listOf("hostid", "gsaddress", "latitude", "longitude").map { input(it).text.toString() })

        val picture = File.createTempFile("genset", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        TestSupport.pickerReady()
        input("gsimg").performClick()
        // Delivers one picked picture through the picker's result listener, with both realPath and
        // path set to the temporary file.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener
            .onResult(arrayListOf(LocalMedia().apply { realPath = picture.path; path = picture.path }))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(picture.name, input("gsimg").text.toString())

        val sent = submitted()
        // The picture's bytes reach genset/uploadGensetImage as the single file of a single
        // request.
        val upload = server.requests("genset/uploadGensetImage").single().files.single()
        assertTrue(upload.bytes.contentEquals(byteArrayOf(1, 2, 3)))
        // The form carries the name genset1_ plus the file name, and the server's copy of g1 keeps
        // it.
        assertEquals("genset1_${picture.name}", sent["gsimg"])
        assertEquals(listOf("H-900", "Pier 2", "30.1", "120.9"), listOf("hostid", "gsaddress", "latitude", "longitude").map { sent[it] })
        assertEquals("genset1_${picture.name}", server.device.gensets["g1"]!!["gsimg"])
    }

    /** The row's icon starts the screen that answers for [requestCode], which then answers [data]. */
    private fun answer(tag: String, requestCode: Int, data: Intent) {
        (input(tag).parent as View).findViewById<View>(R.id.iv_input_icon).performClick()
        // The icon's click must have started an activity for a result, whose intent is then
        // answered with RESULT_OK and the data.
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(requestCode, started.requestCode)
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, data)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun anUpdateBeforeTheDeviceArrivesSendsAnEmptyPosition() {
        // Submits right after setup, before the 600 ms after which the genset is asked for, so the
        // position rows are still empty.
        activity = Robolectric.buildActivity(DeviceEditActivity::class.java).setup().get()
        activity.mBind.tvDeviceAddOk.performClick()
        TestSupport.idleUntil { server.requests("genset/update").isNotEmpty() }
        // Latitude and longitude are both sent, as empty strings.
        assertEquals("" to "", server.requests("genset/update").single().params.let { it["latitude"] to it["longitude"] })
    }

    @Test
    fun theUpdateButtonNeedsTheUpdatePermission() {
        // Overwrites the seeded permission list before the screen opens, so only genset:view is
        // held.
        TestSupport.seed("devicePerms" to "[\"genset:view\"]")
        open()
        // Without genset:update, the update button is GONE and takes no room.
        assertEquals(View.GONE, activity.mBind.tvDeviceAddOk.visibility)
    }
}
