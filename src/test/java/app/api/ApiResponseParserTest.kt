/*
 * Checks the parser behind toAwaitResponse. Code 200 yields the data in the type asked for, while
 * another code fails with a ParseException that holds the server's message and code. Null data
 * asked for as String or Any comes back as empty text.
 */
package app.api

import cloudserver.CloudServer
import com.example.smartgencloud.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.exception.ParseException
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse

@RunWith(RobolectricTestRunner::class)
class ApiResponseParserTest {
    /**
     * A plain type whose fields are read back to show the data was parsed into it.
     */
    class Item(val name: String, val count: Int)

    private val server = TestSupport.server()

    @After
    fun stop() = server.stop()

    @Test
    fun answerWithCode200GivesItsData() {
        server.route("item") { Item("pump", 3) }
        val item = runBlocking { RxHttp.get("item").toAwaitResponse<Item>().await() }
        assertEquals("pump", item.name)
        assertEquals(3, item.count)
    }

    @Test
    fun answerWithAnotherCodeFailsWithItsMessage() {
        // Refused makes the route answer with code 401 and this message in place of data.
        server.route("item") { throw CloudServer.Refused(401, "token expired") }
        val e = assertThrows(ParseException::class.java) {
            runBlocking { RxHttp.get("item").toAwaitResponse<Item>().await() }
        }
        assertEquals("token expired", e.message)
        // The code arrives as text, so 401 reads as "401".
        assertEquals("401", e.errorCode)
    }

    @Test
    fun nullDataAskedAsStringOrAnyGivesEmptyText() {
        server.route("nothing") { null }
        assertEquals("", runBlocking { RxHttp.postJson("nothing").toAwaitResponse<String>().await() })
        assertEquals("", runBlocking { RxHttp.postJson("nothing").toAwaitResponse<Any>().await() })
    }
}
