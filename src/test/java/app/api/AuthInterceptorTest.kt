/*
 * Checks the headers a request gets: platform, language, time zone, token, version, company id,
 * the time in seconds and a signature. Each test makes one request to user/info and reads what the
 * test server saw.
 */
package app.api

import com.example.smartgencloud.TestSupport
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import rxhttp.wrapper.param.RxHttp
import rxhttp.wrapper.param.toAwaitResponse
import java.security.MessageDigest

@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {
    private val server = TestSupport.server().apply { route("user/info") { "me" } }

    @After
    fun stop() = server.stop()

    /**
     * Gives the lower-case hex MD5 of the text's default-charset bytes, the form X-Sign is
     * compared in.
     */
    private fun md5(s: String) = MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }

    private fun headersOfOneRequest(): Map<String, String> {
        runBlocking { RxHttp.get("user/info").toAwaitResponse<String>().await() }
        // single fails unless exactly one request reached the path.
        return server.requests("user/info").single().headers
    }

    @Test
    fun signsWithTheStoredToken() {
        TestSupport.seed("userToken" to "tok42", "language" to "en-US", "TimeZone" to "Asia/Shanghai", "companyId" to "7")
        val headers = headersOfOneRequest()
        val time = headers.getValue("X-Time")
        assertEquals("android", headers["os"])
        assertEquals("en-US", headers["Accept-Language"])
        assertEquals("Asia/Shanghai", headers["X-Timezone"])
        assertEquals("tok42", headers["X-Token"])
        assertEquals("1.0.0", headers["X-Version"])
        assertEquals("7", headers["X-Companyid"])
        // X-Time holds seconds since the epoch; the tolerance of 5 covers the gap between sending
        // and checking.
        assertEquals(System.currentTimeMillis() / 1000.0, time.toDouble(), 5.0)
        // With token tok42 and time T, the signature is the MD5 of "tok42T" followed by the MD5 of
        // "tok42T" plus the key.
        assertEquals(md5("tok42$time" + md5("tok42${time}YOUR_SIGN_KEY")), headers["X-Sign"])
    }

    @Test
    fun signsWithTheTimeAloneWithoutAToken() {
        val headers = headersOfOneRequest()
        val time = headers.getValue("X-Time")
        assertEquals("", headers["X-Token"])
        assertEquals("zh-CN", headers["Accept-Language"])
        assertEquals("1", headers["X-Companyid"])
        // Without a token, the signature is a single MD5 of the time followed by the key.
        assertEquals(md5("${time}YOUR_SIGN_KEY"), headers["X-Sign"])
    }
}
