/*
 * Robolectric tests of the video screens against the fake server: the camera accounts list and its
 * add form, the monitors list, and the form that adds a monitor. Lists load ten rows per page as
 * the end is scrolled to, and rows are renamed or deleted through popups. The helpers wrap the
 * shared steps: finding a row's view, typing into a form line, and opening a line's pick list to
 * choose from it. Many helpers call TestSupport.settle after scrolling, because a row's view
 * exists only once the list has laid it out.
 */
package com.example.smartgencloud.ui.mine

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smartgencloud.R
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.TestSupport.viewWithText
import com.huawei.hms.ml.scan.HmsScan
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    private val server = TestSupport.server()
    /**
     * Shortcut to the fake server's store, whose account and monitor tables the tests seed and
     * then inspect.
     */
    private val mine = server.mine

    @After
    fun stop() = server.stop()

    private fun <A : Activity> launch(screen: Class<A>, intent: Intent? = null): A =
        Robolectric.buildActivity(screen, intent).setup().get().also { TestSupport.settle() }

    private fun RecyclerView.count() = adapter!!.itemCount

    /**
     * Fails with a null-pointer error when the row at that position is not laid out, so callers
     * scroll to it first.
     */
    private fun RecyclerView.row(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

    /**
     * Waits until the list holds [rows] rows, then settles so the new rows are laid out before the
     * next scroll.
     */
    private fun loadNextPage(list: RecyclerView, rows: Int) {
        list.scrollBy(0, 1_000_000)
        TestSupport.idleUntil { list.count() == rows }
        TestSupport.settle()
    }

    /**
     * Inserts a stored account and returns the id that insert hands back; the key is "k-" plus the
     * name, so rows can be matched by it.
     */
    private fun account(name: String, system: Int = 0, type: String = "1") =
        mine.insert(mine.videoAccounts, mapOf("type" to type, "name" to name, "key" to "k-$name", "secret" to "s", "system" to system))

    /** Renames the row through its edit popup. */
    private fun rename(row: View, name: String) {
        viewWithText(row, "Edit").performClick()
        TestSupport.settle()
        val popup = ShadowDialog.getLatestDialog()
        // The edit popup uses the form's own input id, not the platform's edit id used by the
        // other popups.
        popup.findViewById<EditText>(R.id.et_input_text).setText(name)
        popup.findViewById<View>(android.R.id.button1).performClick()
    }

    /** Asks to delete the row, then answers the confirm popup with [button]. */
    private fun delete(row: View, button: Int) {
        viewWithText(row, "Delete").performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(button).performClick()
    }

    /**
     * The add screens lay out their form as a list, one input line per row.
     */
    private fun form(screen: Activity): RecyclerView = screen.findViewById(R.id.brv_device_info_item_input)

    /**
     * Scrolls first, because a form line that is off screen has no view holder and row() would
     * fail.
     */
    private fun RecyclerView.input(position: Int): EditText {
        scrollToPosition(position)
        TestSupport.settle()
        return row(position).findViewById(R.id.et_input_text)
    }

    /** Whether the first row shows [text], once the list has been laid out. */
    private fun RecyclerView.firstRowShows(text: String): Boolean {
        TestSupport.settle()
        val row = findViewHolderForAdapterPosition(0)?.itemView ?: return false
        return TestSupport.views(row).any { it is TextView && it.isShown && it.text.toString() == text }
    }

    /** Opens the pick list of the form's line [position] and gives its choices after choosing [choice]. */
    private fun pick(form: RecyclerView, position: Int, choice: Int): List<String> {
        form.input(position).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        val items = shadowOf(dialog).items.map { it.toString() }
        shadowOf(dialog).clickOnItem(choice)
        TestSupport.settle()
        return items
    }

    @Test
    fun accountsPageTenAtATimeAndAreRenamedAndDeletedOnceConfirmed() {
        // A system account is stored first yet never appears: 12 rows load in pages of 10 and 2,
        // and the list's first row is "Acc 1".
        account("Shared", system = 1)
        val ids = (1..12).map { account("Acc $it", type = if (it == 1) "2" else "1") }
        val list = launch(MineMonitorNameActivity::class.java).mBind.brvRecyItem
        TestSupport.idleUntil { list.count() == 10 }
        TestSupport.settle()
        loadNextPage(list, 12)
        assertEquals(listOf("1/10", "2/10"), server.requests("videoAccount/list").map { it.params["page"] + "/" + it.params["limit"] })
        list.scrollToPosition(0)
        TestSupport.settle()
        // Acc 1 is the only account of type "2", so its row shows the type-2 label and its key.
        viewWithText(list.row(0), "Camera cloud 2 account")
        viewWithText(list.row(0), "k-Acc 1")

        rename(list.row(0), "Front gate")
        // Index 1 because the system account sits at index 0 of the stored table.
        TestSupport.idleUntil { mine.videoAccounts[1]["name"] == "Front gate" }
        val update = server.requests("videoAccount/update").single()
        // The rename goes out as a JSON body, while the add request later is form-encoded.
        assertTrue(update.headers["Content-Type"]!!.startsWith("application/json"))
        assertEquals(mapOf("name" to "Front gate", "id" to "${ids[0]}"), update.params)
        TestSupport.idleUntil { list.firstRowShows("Front gate") }
        assertEquals("Success", ShadowToast.getTextOfLatestToast())

        // Cancelling the confirm popup must not send any delete request.
        delete(list.row(0), android.R.id.button2)
        TestSupport.settle()
        assertTrue(server.requests("videoAccount/del").isEmpty())
        delete(list.row(0), android.R.id.button1)
        // 13 stored accounts, the system one included, leave 12 after the delete.
        TestSupport.idleUntil { mine.videoAccounts.size == 12 }
        assertEquals(mapOf("id" to "${ids[0]}"), server.requests("videoAccount/del").single().params)
        // After the delete, the next account moves up into the first row.
        TestSupport.idleUntil { list.firstRowShows("Acc 2") }
    }

    @Test
    fun anAddedAccountIsSentAndShowsInTheListOnReturn() {
        // The controller is kept so the list screen can be paused while the add screen runs and
        // resumed afterwards.
        val controller = Robolectric.buildActivity(MineMonitorNameActivity::class.java).setup()
        val list = controller.get().mBind.brvRecyItem
        // With no accounts stored, the list hides itself.
        TestSupport.idleUntil { list.visibility == View.GONE }
        controller.get().mBind.tvBrvAddOk.performClick()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals(AddMonitorNameActivity::class.java.name, started.component!!.className)
        // Pausing here and resuming at the end plays out a return from the add screen; the list
        // must then show the new account.
        controller.pause()

        val add = launch(AddMonitorNameActivity::class.java, started)
        val form = form(add)
        // The type list offers two choices; choosing index 1 is what sends type "2".
        assertEquals(listOf("萤石", "乐橙"), pick(form, 0, 1))
        form.input(1).setText("Office")
        form.input(2).setText("key-1")
        form.input(3).setText("secret-1")
        add.findViewById<View>(R.id.tv_device_info_item_ok).performClick()
        TestSupport.idleUntil { add.isFinishing }
        val sent = server.requests("videoAccount/add").single()
        assertTrue(sent.headers["Content-Type"]!!.startsWith("application/x-www-form-urlencoded"))
        assertEquals(mapOf("type" to "2", "name" to "Office", "key" to "key-1", "secret" to "secret-1"), sent.params)
        assertEquals("Success", ShadowToast.getTextOfLatestToast())

        // Resuming the list screen has to reload it, because the new account never reached the
        // list in any other way.
        controller.resume()
        TestSupport.idleUntil { list.isShown && list.firstRowShows("Office") }
    }

    @Test
    fun monitorsPageTenAtATimeAreRenamedAndDeletedAndTheToolbarOpensTheAccounts() {
        val acc = account("Acc")
        // 25 monitors on one account load as 10, then 20, then 25 rows, which takes three list
        // requests for pages 1, 2 and 3.
        val ids = (1..25).map { mine.insert(mine.videoMonitors, mapOf("account_id" to acc, "name" to "Cam $it", "serial" to "SN$it", "code" to "C$it")) }
        val screen = launch(MineMonitorVideoActivity::class.java)
        val list = screen.mBind.brvRecyItem
        TestSupport.idleUntil { list.count() == 10 }
        TestSupport.settle()
        loadNextPage(list, 20)
        loadNextPage(list, 25)
        assertEquals(listOf("1", "2", "3"), server.requests("videoMonitor/list").map { it.params["page"] })
        list.scrollToPosition(0)
        TestSupport.settle()
        viewWithText(list.row(0), "SN1")
        viewWithText(list.row(0), "C1")

        rename(list.row(0), "Gate")
        // No other monitor is stored, so the renamed one is index 0.
        TestSupport.idleUntil { mine.videoMonitors[0]["name"] == "Gate" }
        assertEquals(mapOf("name" to "Gate", "id" to "${ids[0]}"), server.requests("videoMonitor/update").single().params)
        TestSupport.idleUntil { list.firstRowShows("Gate") }
        delete(list.row(0), android.R.id.button1)
        TestSupport.idleUntil { mine.videoMonitors.size == 24 }
        assertEquals(mapOf("id" to "${ids[0]}"), server.requests("videoMonitor/del").single().params)

        // The toolbar's right view leads to the accounts screen.
        screen.mToolbar.rightView.performClick()
        assertEquals(MineMonitorNameActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aMonitorIsAddedOnAnAccountOfTheChosenTypeWithTheScannedSerial() {
        // One system account and one own account, both of type "1"; the list request carries
        // hanxitong=1, and both accounts arrive.
        val shared = account("Shared", system = 1)
        account("Own")
        val add = launch(AddVideoMonitorActivity::class.java)
        TestSupport.idleUntil { add.accounts.size == 2 }
        assertEquals(mapOf("hanxitong" to "1"), server.requests("videoAccount/list").single().params)
        val form = form(add)

        // Submitting an empty form shows a toast and keeps the screen open.
        add.findViewById<View>(R.id.tv_device_info_item_ok).performClick()
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "Choose an account" }
        assertFalse(add.isFinishing)

        pick(form, 0, 0)
        // Only "Shared" is offered as the account, so the account_id sent is the shared account's
        // id.
        assertEquals(listOf("Shared"), pick(form, 1, 0))
        form.input(2).setText("Gate cam")
        // the scanner's answer: another request's result is not taken for the serial
        val scan = Intent("scan")
        // Results under request code 601 and then 600 arrive; only the serial from the one under
        // 600 ends up in the form.
        add.startActivityForResult(scan, 601)
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan("SN-0")))
        add.startActivityForResult(scan, 600)
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, Intent().putExtra("SCAN_RESULT", HmsScan("SN-9")))
        TestSupport.settle()
        assertEquals("SN-9", form.input(3).text.toString())
        form.input(4).setText("1234")
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) // past the button's debounce
        add.findViewById<View>(R.id.tv_device_info_item_ok).performClick()
        TestSupport.idleUntil { add.isFinishing }
        assertEquals(
            mapOf("type" to "1", "account_id" to "$shared", "name" to "Gate cam", "serial" to "SN-9", "code" to "1234"),
            server.requests("videoMonitor/add")[1].params,
        )
        assertEquals("Gate cam", mine.videoMonitors.single()["name"])
    }
}
