/*
 * Robolectric tests that drive the repair-order screens against the fake server from TestSupport:
 * the paged list of all orders, its empty state, the handler's detail screen, and the user's own
 * orders. Each test seeds rows into server.mine, launches a screen, acts through its rows and
 * popups, then checks the recorded requests and the status the server now holds. The status a test
 * reads climbs from 1 to 2 once a plan is sent and to 3 once a result is sent; a withdrawal leaves
 * 4 and a rating leaves 5. The server is stopped after every test.
 */
package com.example.smartgencloud.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.example.smartgencloud.R
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.TestSupport.viewWithText
import com.example.smartgencloud.data.response.DeviceRepairData
import com.helper.ext.gson
import com.helper.ext.toJson
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class RepairOrderScreensTest {
    /**
     * JUnit builds a new instance for each test, so every test starts with its own fresh server.
     */
    private val server = TestSupport.server()

    @After
    fun stop() = server.stop()

    /**
     * Status defaults to 1, which the list row shows as "Waiting".
     */
    private fun order(n: Int, status: Int = 1) =
        mapOf("order" to "R$n", "gsname" to "Genset $n", "lianxiren" to "Lee", "guzhangmiaoshu" to "No start", "status" to status)

    /**
     * setup() runs the activity through create, start and resume, and TestSupport.settle then runs
     * before the activity is handed back.
     */
    private fun <A : Activity> launch(screen: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(screen, intent).setup().get().also { TestSupport.settle() }

    /** The detail screen of the order [id] as the server holds it now. */
    private fun <A : Activity> detail(screen: Class<A>, id: Int): A {
        // single() throws unless exactly one stored order has this id; the "token" entry is
        // dropped so the extra carries only the order's fields.
        val row = server.mine.repairs.single { it["id"] == id } - "token"
        return launch(screen, Intent().putExtra("dataInfo", toJson(row)))
    }

    /**
     * Fails with a null-pointer error if the list has no adapter yet.
     */
    private fun RecyclerView.count() = adapter!!.itemCount

    private fun scrollToEnd(list: RecyclerView) {
        // A huge offset reaches the last row whatever the row height, which is what asks the list
        // for its next page.
        list.scrollBy(0, 1_000_000)
        TestSupport.settle()
    }

    /** Types [text] into the input popup and confirms it. */
    private fun answer(text: String) {
        // The input popup is the dialog shown last; edit and button1 are its text field and its
        // positive button.
        val popup = ShadowDialog.getLatestDialog()
        popup.findViewById<EditText>(android.R.id.edit).setText(text)
        popup.findViewById<View>(android.R.id.button1).performClick()
    }

    /**
     * The params of every update request, in the order they were sent.
     */
    private fun updates() = server.requests("baoxiu/update").map { it.params }

    @Test
    fun allOrdersPageTwentyAtATimeAndARowOpensItsDetail() {
        // 25 orders split between two owner tokens; the all-orders screen lists both owners, so 20
        // rows arrive on page 1 and 5 on page 2.
        repeat(25) { server.mine.addRepair(if (it % 2 == 0) "t" else "u", order(it + 1)) }
        val list = launch(DeviceServeListActivity::class.java).mBind.brvRecyItem
        TestSupport.idleUntil { list.count() == 20 }
        scrollToEnd(list)
        TestSupport.idleUntil { list.count() == 25 }
        scrollToEnd(list)
        // The second scroll after the short page of 5 must not ask for a third page, so exactly
        // two list requests are recorded.
        assertEquals(listOf("1/20", "2/20"), server.requests("baoxiu/list").map { it.params["page"] + "/" + it.params["limit"] })

        list.scrollToPosition(0)
        TestSupport.settle()
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        viewWithText(row, "R1")
        viewWithText(row, "Waiting")
        row.performClick()
        // nextStartedActivity takes the intent off the queue, so it can be read only once.
        val started = shadowOf(list.context as Activity).nextStartedActivity
        assertEquals(DeviceServeListInfoActivity::class.java.name, started.component!!.className)
        val sent = gson.fromJson(started.getStringExtra("dataInfo"), DeviceRepairData::class.java)
        assertEquals(server.mine.repairs[0]["id"], sent.id)
        assertEquals("Genset 1", sent.gsname)
    }

    @Test
    fun noOrderShowsTheEmptyState() {
        val screen = launch(DeviceServeListActivity::class.java)
        TestSupport.idleUntil { server.requests("baoxiu/list").isNotEmpty() }
        TestSupport.idleUntil { screen.mBind.brvRecyItem.visibility == View.GONE }
        viewWithText(screen.mBind.brvSmartRefresh, "No data")
    }

    @Test
    fun theHandlerSendsThePlanThenTheResult() {
        // Two picture paths joined with "|" make the detail show its fault pictures section.
        val id = server.mine.addRepair("u", order(1) + ("guzhangtupian" to "up/a.jpg|up/b.jpg"))
        val waiting = detail(DeviceServeListInfoActivity::class.java, id)
        viewWithText(waiting.mBind.brvRecyItem, "Fault pictures")
        viewWithText(waiting.mBind.brvRecyItem, "Send plan").performClick()
        answer("Replace the starter")
        TestSupport.idleUntil { server.mine.repairs[0]["status"] == 2 }
        assertEquals(listOf(mapOf("chulifangan" to "Replace the starter", "id" to "$id", "type" to "3")), updates())

        // Reopened from the server's current row, now at status 2, so the screen offers the next
        // step instead of the plan.
        val handled = detail(DeviceServeListInfoActivity::class.java, id)
        viewWithText(handled.mBind.brvRecyItem, "Replace the starter")
        viewWithText(handled.mBind.brvRecyItem, "Repaired").performClick()
        answer("Starter replaced")
        TestSupport.idleUntil { server.mine.repairs[0]["status"] == 3 }
        assertEquals(mapOf("id" to "$id", "type" to "4", "chulijieguo" to "Starter replaced"), updates()[1])

        // a repaired order leaves the handler nothing to do
        val repaired = detail(DeviceServeListInfoActivity::class.java, id)
        assertFalse(repaired.findViewById<View>(R.id.brv_item_detail_botton).isShown)
    }

    @Test
    fun myOrdersAreListedAndAWaitingOneIsWithdrawnOnlyOnceConfirmed() {
        // The user's token is "t", so only order 1 of the two belongs to this user.
        TestSupport.seed("userToken" to "t")
        val mine = server.mine.addRepair("t", order(1))
        server.mine.addRepair("u", order(2))
        val list = launch(DeviceMyServeActivity::class.java).mBind.brvRecyItem
        TestSupport.idleUntil { list.count() == 1 }
        assertEquals(mapOf("page" to "1", "limit" to "20"), server.requests("baoxiu/my").single().params)
        TestSupport.settle()
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val started = shadowOf(list.context as Activity).nextStartedActivity
        assertEquals(DeviceMyServeInfoActivity::class.java.name, started.component!!.className)

        val detail = launch(DeviceMyServeInfoActivity::class.java, started)
        viewWithText(detail.mBind.brvRecyItem, "R1")
        viewWithText(detail.mBind.brvRecyItem, "Withdraw").performClick()
        // button2 is the negative button: nothing is sent and the screen stays open.
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button2).performClick()
        TestSupport.settle()
        assertTrue(updates().isEmpty())
        assertFalse(detail.isFinishing)

        viewWithText(detail.mBind.brvRecyItem, "Withdraw").performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(android.R.id.button1).performClick()
        TestSupport.idleUntil { detail.isFinishing }
        assertEquals(listOf(mapOf("id" to "$mine", "type" to "1")), updates())
        assertEquals("Success", ShadowToast.getTextOfLatestToast())
        assertEquals(4, server.mine.repairs[0]["status"])
    }

    @Test
    fun aRepairedOrderOfMineIsRated() {
        // Status 3 is a repaired order, the one that offers "Rate".
        val id = server.mine.addRepair("t", order(1, status = 3))
        val detail = detail(DeviceMyServeInfoActivity::class.java, id)
        viewWithText(detail.mBind.brvRecyItem, "Rate").performClick()
        answer("Quick and clean")
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "Success" }
        assertEquals(listOf(mapOf("id" to "$id", "type" to "2", "pingjia" to "Quick and clean")), updates())
        assertEquals(5, server.mine.repairs[0]["status"])
        // Unlike a withdrawal, rating leaves the detail screen open.
        assertFalse(detail.isFinishing)
    }
}
