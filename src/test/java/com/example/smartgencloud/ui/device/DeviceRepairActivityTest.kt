/*
 * Drives the repair form end to end. Photos picked through the picture selector fill a grid, and
 * the contact and fault fields are typed into input rows. The position comes back from a screen
 * started for result, and the submit button posts everything as "baoxiu/add" to the test server.
 * The photo grid keeps an add tile after the photos, so its item count is the photo count plus
 * one. The last checks read both the request the server recorded and the repair order it stored.
 */
package com.example.smartgencloud.ui.device

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.angcyo.dsladapter.findItemByTag
import com.example.smartgencloud.R
import com.example.smartgencloud.TestSupport
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.File

/**
 * The very tall screen keeps every grid tile and input row bound, since
 * findViewHolderForAdapterPosition returns null for positions without a bound holder.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp")
class DeviceRepairActivityTest {
    /**
     * A new server for each test instance, stopped after each test by stop().
     */
    private val server = TestSupport.server()

    @After
    fun stop() = server.stop()

    /**
     * Each photo is a temp JPEG whose text content is its own name, so the uploaded bytes show
     * which photos were sent; path and compressPath both point at that file.
     */
    private fun photo(name: String) = LocalMedia().apply {
        val file = File.createTempFile("photo-$name", ".jpg").apply { writeText(name) }
        path = file.path
        compressPath = file.path
    }

    @Test
    fun theFilledFieldsThePositionAndThePhotosGoToTheRepairList() {
        // These stored tokens are what the request's token and the stored order's token and
        // gstoken are checked against below.
        TestSupport.seed("deviceToke" to "g1", "userToken" to "u1")
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE", "android.permission.CAMERA")
        val activity = Robolectric.buildActivity(DeviceRepairActivity::class.java).setup().get()
        // Repeated before every click on the add tile below.
        TestSupport.pickerReady()
        val grid = activity.mBind.brvDeviceRepairSelectPhoto
        fun tile(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView

        // With an empty grid, the add tile is at position 0; after three photos it moves to
        // position 3.
        tile(0).findViewById<View>(R.id.iv_select_pic).performClick() // the add tile
        val picked = arrayListOf(photo("a"), photo("b"), photo("c"))
        // The test answers the selector itself, by invoking the result listener the screen
        // installed in the shared selector config.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, grid.adapter!!.itemCount) // three photos and the add tile
        TestSupport.pickerReady()
        tile(3).findViewById<View>(R.id.iv_select_pic).performClick() // again: the whole selection comes back
        // Handing back the same three photos must not duplicate them, so the count stays 4.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(picked)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(4, grid.adapter!!.itemCount)
        // the earlier picks go to the compress engine again as file URIs, and are answered under their paths
        val answered = mutableListOf<String>()
        // The screen's compress engine is called directly with a file URI of photo a, and its
        // callback has to receive that photo's compressPath as the source.
        SelectorProviders.getInstance().selectorConfig.compressFileEngine.onStartCompress(activity,
            arrayListOf(Uri.fromFile(File(picked[0].compressPath)))) { source, _ -> answered += source }
        TestSupport.idleUntil { answered.isNotEmpty() }
        assertEquals(listOf(picked[0].compressPath), answered)
        // Position 1 holds photo b. Deleting it leaves a, c and the add tile, which is why only a
        // and c are uploaded.
        tile(1).findViewById<View>(R.id.ll_delete).performClick() // photo b goes
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(3, grid.adapter!!.itemCount)

        // Finds the EditText of the input row with the given tag, using the item's index among
        // adapterItems as its adapter position.
        fun input(tag: String): EditText = activity.mBind.brvDeviceRepairItem.findViewHolderForAdapterPosition(
            activity.inputListItem.adapterItems.indexOf(activity.inputListItem.adapterItems.findItemByTag(tag))
        )!!.itemView.findViewById(R.id.et_input_text)
        input("lianxiren").setText("Ann")
        input("guzhangmiaoshu").setText("Won't start")
        (input("fuwudizhi").parent as View).findViewById<View>(R.id.iv_input_icon).performClick()
        // The icon beside the address row starts the map screen for result with request code 8.
        // Its la, lo and address extras come back as latitude, longitude and fuwudizhi.
        val map = shadowOf(activity).nextStartedActivityForResult
        assertEquals(8, map.requestCode)
        shadowOf(activity).receiveResult(map.intent, Activity.RESULT_OK,
            Intent().putExtra("la", "30.1").putExtra("lo", "120.9").putExtra("address", "Pier 2"))

        activity.mBind.tvDeviceRepairOk.performClick()
        // Submitting is asynchronous; the activity finishing marks the end.
        TestSupport.idleUntil { activity.isFinishing }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        val sent = server.requests("baoxiu/add").single()
        assertEquals(
            mapOf("lianxiren" to "Ann", "fuwudizhi" to "Pier 2", "guzhangmiaoshu" to "Won't start", "token" to "g1",
                "longitude" to "120.9", "latitude" to "30.1"),
            sent.params)
        // Each photo is its own part under the same files[] field, in grid order.
        assertEquals(listOf("files[]", "files[]"), sent.files.map { it.field })
        assertEquals(listOf("a", "c"), sent.files.map { String(it.bytes) })
        // The stored order carries the user token as token and the genset token as gstoken, with
        // status 1, and keeps only the file names of the uploads.
        val order = server.mine.repairs.single() // a repair order of the user, waiting
        assertEquals(listOf("u1", 1, "g1", "Ann"), listOf(order["token"], order["status"], order["gstoken"], order["lianxiren"]))
        assertEquals(listOf(picked[0].compressPath, picked[2].compressPath).map { File(it).name }, order["files"])
    }
}
