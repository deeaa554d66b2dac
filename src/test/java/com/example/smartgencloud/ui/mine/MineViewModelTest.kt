/*
 * Calls MineViewModel's requests directly. sent() checks the HTTP method and parameters the test
 * server recorded for each path. The tests also check what the LiveData delivered and how the
 * server's accounts, messages, guide and version changed. Calls without a map argument take their
 * values from the model's firstInput, secondInput and thirdInput. The last test builds a
 * SuggestionActivity and routes two paths to refusals, showing that each refusal's message reaches
 * the screen as a toast.
 */
package com.example.smartgencloud.ui.mine

import androidx.lifecycle.LiveData
import cloudserver.CloudServer
import com.example.smartgencloud.TestSupport
import com.example.smartgencloud.data.response.GuideBean
import com.example.smartgencloud.data.response.UserInfoBean
import com.example.smartgencloud.data.response.VersionData
import com.example.smartgencloud.ui.mine.viewmodel.MineViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** The view model's calls that no screen of this project makes, run as a screen would. */
@RunWith(RobolectricTestRunner::class)
class MineViewModelTest {
    private val server = TestSupport.server()
    private val model = MineViewModel()

    @After
    fun stop() = server.stop()

    /** The answer the LiveData got. */
    private fun <T> LiveData<T>?.answer(): Any {
        var got: Any? = NOTHING
        this!!.observeForever { got = it }
        TestSupport.idleUntil { got !== NOTHING }
        // A delivered null becomes the string "null", so the result is never null, unlike the
        // helper in the device test.
        return got ?: "null"
    }

    /**
     * single() requires exactly one request per path within a test; the result reads like "POST
     * {alarm=1}".
     */
    private fun sent(path: String) = server.requests(path).single().let { it.method + " " + it.params }

    @Test
    fun settingsCallsSendTheirFieldsAndGetTheAccount() {
        // The stored userNumber u7 is added as userid to setMessage, while upmessage sends its map
        // as given.
        TestSupport.seed("userToken" to "t", "userNumber" to "u7")
        assertTrue(model.setMessageNotice(mapOf("alarm" to "1")).answer() is UserInfoBean)
        assertEquals("POST {alarm=1}", sent("user/upmessage"))
        val phone = mutableMapOf("sms" to "0")
        assertTrue(model.setMessagePhone(phone).answer() is UserInfoBean)
        assertEquals("POST {sms=0, userid=u7}", sent("user/setMessage"))
        // Both calls write into the account stored under token t, so their fields end up merged.
        assertEquals(mapOf("alarm" to "1", "sms" to "0", "userid" to "u7"), server.mine.accounts["t"])

        // Old password, new password and its repeat, sent as password, newPassword and
        // newPasswords in that order.
        model.firstInput.set("old")
        model.secondInput.set("new1")
        model.thirdInput.set("new1")
        assertEquals("", model.setPassWord().answer())
        assertEquals("POST {password=old, newPassword=new1, newPasswords=new1}", sent("user/password"))
        // The same inputs are reused, now as the new user id and the code.
        model.firstInput.set("u8")
        model.secondInput.set("4321")
        assertEquals("", model.setUpdateUserId().answer())
        assertEquals("POST {userid=u8, code=4321}", sent("user/updateUserid"))
        assertEquals("u8", server.mine.accounts["t"]!!["userid"])
    }

    @Test
    fun accountCallsSendTheirFields() {
        TestSupport.seed("userToken" to "t")
        model.firstInput.set("a@example.org")
        assertEquals("", model.setSendMessage().answer())
        assertEquals("POST {from=a@example.org}", sent("sendMessage"))
        assertEquals(listOf("a@example.org"), server.mine.messages)

        server.mine.accounts["t"] = mutableMapOf("userid" to "u7")
        model.firstInput.set("u7")
        model.secondInput.set("1234")
        assertEquals("", model.setUserDel().answer())
        assertEquals("POST {userid=u7, code=1234}", sent("user/delUser"))
        // Deleting the user removes its account from the server, and so does logout below.
        assertTrue(server.mine.accounts.isEmpty())

        server.mine.accounts["t"] = mutableMapOf("userid" to "u9")
        assertEquals("", model.setLogout().answer())
        assertEquals("POST {}", sent("logout"))
        assertTrue(server.mine.accounts.isEmpty())
    }

    @Test
    fun guideAndVersionAreRead() {
        server.mine.guide.add(mapOf("title" to "How to add a genset"))
        server.mine.guide.add(mapOf("title" to "How to share a genset"))
        val guide = model.getGuideData().answer() as List<*>
        assertEquals(2, guide.size)
        assertTrue(guide.all { it is GuideBean })
        assertEquals("GET {}", sent("getFaqLists"))

        server.mine.version = mapOf("version" to "2.0.0")
        // The version data comes back as a VersionData; the request is a GET with no parameters.
        assertTrue(model.getUpdata().answer() is VersionData)
        assertEquals("GET {}", sent("getNewVersion"))
    }

    @Test
    fun anAnswerWithAnotherCodeReachesTheScreenWithItsMessage() {
        // The model is taken from a running screen, so the refusal's message has somewhere to show
        // as a toast.
        val screen = Robolectric.buildActivity(SuggestionActivity::class.java).setup().get()
        // Refused(403, ...) makes the server answer "videoAccount/del" with another code and that
        // message.
        server.route("videoAccount/del") { throw CloudServer.Refused(403, "account in use") }
        val result = screen.mViewModel.setVideoAccountDel(mapOf("id" to 3))
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("account in use", ShadowToast.getTextOfLatestToast())
        // After the refusal, the returned LiveData still holds no value.
        assertNull(result!!.value)

        server.route("baoxiu/list") { throw CloudServer.Refused(500, "list unavailable") }
        // Page 1 is sent together with a limit of 20.
        screen.mViewModel.getDeviceRepairList(1)
        TestSupport.idleUntil { ShadowToast.getTextOfLatestToast() == "list unavailable" }
        assertEquals("GET {page=1, limit=20}", sent("baoxiu/list"))
    }

    private companion object {
        /**
         * A plain Any() is identical to no answer the LiveData can deliver.
         */
        val NOTHING = Any()
    }
}
