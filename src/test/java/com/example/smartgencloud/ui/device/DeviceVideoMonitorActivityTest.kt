/*
 * Tests the screen that lists the cameras linked to genset 11. It covers paging of
 * "videoGenset/list", linking a camera from the offered list, unlinking one after a confirm
 * dialog, and which player a row starts. Cameras and video accounts go into server.mine, and links
 * go into server.device.links as genset-to-camera pairs. open() starts the screen for genset 11
 * and returns once the first page is shown.
 */
package com.example.smartgencloud.ui.device

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.example.smartgencloud.R
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.data.response.DeviceVideoBean
import com.google.gson.Gson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The cameras linked to a genset. */
@RunWith(RobolectricTestRunner::class)
class DeviceVideoMonitorActivityTest {
    private val server = TestSupport.server()

    @After
    fun stop() = server.stop()

    /** Camera [id] on the video account of its camera cloud: 1 on the first cloud's account, the others on the second's. */
    private fun camera(id: Int) {
        // The two accounts are created only once, on the first camera: ids 101 and 102, with types
        // "1" and "2" and the same key and token.
        if (server.mine.videoAccounts.isEmpty()) {
            server.mine.videoAccounts += listOf(1, 2).map { mutableMapOf<String, Any?>("id" to 100 + it, "type" to "$it", "key" to "key", "token" to "tok") }
        }
        // Example: camera 1 goes on account 101 (type "1"), and cameras 2 to 25 go on 102 (type
        // "2").
        val account = if (id == 1) 101 else 102
        server.mine.videoMonitors += mutableMapOf<String, Any?>("id" to id, "serial" to "SN$id", "name" to "Cam $id", "code" to "C$id", "account_id" to account)
    }

    private fun open(): DeviceVideoMonitorActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), DeviceVideoMonitorActivity::class.java)
            .putExtra("deviceInfo", "{\"id\":\"11\"}")
        val activity = Robolectric.buildActivity(DeviceVideoMonitorActivity::class.java, intent).setup().get()
        // Waits for the first page, so callers always get a list that already has rows.
        TestSupport.idleUntil { rows(activity) > 0 }
        return activity
    }

    /**
     * Zero while no adapter is set, so the wait in open() can poll before the list exists.
     */
    private fun rows(activity: DeviceVideoMonitorActivity) = activity.mBind.brvRecyItem.adapter?.itemCount ?: 0

    private fun row(activity: DeviceVideoMonitorActivity, position: Int) =
        activity.mBind.brvRecyItem.findViewHolderForAdapterPosition(position)!!.itemView

    @Test
    fun theListComesPageByPage() {
        (1..25).forEach { camera(it); server.device.links += "11" to "$it" }
        val activity = open()
        // 25 linked cameras with a page limit of 20: the first page shows 20 rows, and scrolling
        // far past the end loads page 2 with the other 5.
        assertEquals(20, rows(activity))
        activity.mBind.brvRecyItem.scrollBy(0, 100_000)
        TestSupport.idleUntil { rows(activity) == 25 }
        assertEquals(listOf("1" to "20", "2" to "20"),
            server.requests("videoGenset/list").map { it.params["page"] to it.params["limit"] })
        assertEquals("11", server.requests("videoGenset/list").last().params["gensetId"])
    }

    @Test
    fun aCameraIsAddedFromTheAccountsAndUnlinkedAfterAConfirm() {
        (1..2).forEach { camera(it) }
        server.device.links += "11" to "1"
        val activity = open()
        // The toolbar's right view opens a dialog of cameras offered for linking, loaded from
        // "videoMonitor2/list".
        activity.mToolbar.rightView.performClick()
        val offered = ArrayList<View>()
        TestSupport.idleUntil { // the camera not linked yet is offered
            // findViewsWithText appends matches to offered, and the latest dialog is searched
            // again on each poll until Cam 2 appears.
            ShadowDialog.getLatestDialog()?.window?.decorView?.findViewsWithText(offered, "Cam 2", View.FIND_VIEWS_WITH_TEXT)
            offered.isNotEmpty()
        }
        assertEquals(mapOf("gensetId" to "11"), server.requests("videoMonitor2/list").single().params)
        offered.single().performClick()
        TestSupport.idleUntil { rows(activity) == 2 }
        assertEquals(mapOf("genset_id" to "11", "monitor_id" to "2"), server.requests("videoGenset/add").single().params)
        assertEquals("Success", ShadowToast.getTextOfLatestToast())

        // The more view of row 0 (camera 1) asks for confirmation, and button1 is the dialog's
        // positive button.
        row(activity, 0).findViewById<TextView>(R.id.tv_detail_item_more).performClick()
        ShadowDialog.getLatestDialog().findViewById<Button>(android.R.id.button1).performClick()
        TestSupport.idleUntil { rows(activity) == 1 }
        assertEquals(mapOf("genset_id" to "11", "monitor_id" to "1"), server.requests("videoGenset/del").single().params)
        // Only the link to camera 2 remains.
        assertEquals(listOf("11" to "2"), server.device.links)
    }

    @Test
    fun aRowOpensTheEzvizPlayerForType1AndTheOtherPlayerElse() {
        (1..2).forEach { camera(it); server.device.links += "11" to "$it" }
        val activity = open()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Row 0 is camera 1 on the type "1" account and opens the Two player; row 1 is camera 2 on
        // type "2" and opens the One player.
        listOf(0 to DeviceVideoMonitorTwoPlayActivity::class.java, 1 to DeviceVideoMonitorOnePlayActivity::class.java)
            .forEach { (position, player) ->
                row(activity, position).performClick()
                val started = app.nextStartedActivity
                assertEquals(player.name, started.component!!.className)
                // The started Intent carries the row's camera as JSON, decoded here as
                // DeviceVideoData.
                val video = Gson().fromJson(started.getStringExtra("videoInfo"), DeviceVideoBean.DeviceVideoData::class.java)
                assertEquals("SN${position + 1}" to "C${position + 1}", video.serial to video.code)
            }
    }
}
