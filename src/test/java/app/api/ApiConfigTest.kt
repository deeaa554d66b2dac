/*
 * Checks the addresses ApiConfig settles on when it is first set up: the API and socket addresses
 * follow the stored isChina flag, and the web address follows the default locale. Each read loads
 * a new copy of the class, so it sees what was seeded or set just before; the locale is put back
 * after each test.
 */
package app.api

import com.example.smartgencloud.TestSupport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ApiConfigTest {
    /**
     * Taken when JUnit creates the test instance, so restore can put back any locale the test
     * sets.
     */
    private val locale = Locale.getDefault()

    @After
    fun restore() = Locale.setDefault(locale)

    /** ApiConfig as the app first initialises it, in a class loader of its own (its values are read once). */
    private fun freshConfig(): Map<String, String> {
        val name = ApiConfig::class.java.name
        val parent = ApiConfig::class.java.classLoader!!
        // Defines ApiConfig itself from its class file and passes every other name to the parent,
        // so the copy shares KeyValueStore with the app but runs its own initialisation.
        val loader = object : ClassLoader(parent) {
            override fun loadClass(n: String, resolve: Boolean): Class<*> {
                if (n != name) return super.loadClass(n, resolve)
                // Reuses a copy already defined by this loader, since defineClass rejects the same
                // name twice.
                findLoadedClass(n)?.let { return it }
                val bytes = parent.getResourceAsStream(n.replace('.', '/') + ".class")!!.readBytes()
                return defineClass(n, bytes, 0, bytes.size)
            }
        }
        // INSTANCE is the static field that holds a Kotlin object's single instance; reading it
        // runs the copy's initialisation.
        val config = loader.loadClass(name).getField("INSTANCE").get(null)
        // Each key is read through its getter, for example baseUrl through getBaseUrl.
        return listOf("baseUrl", "wsUrl", "h5Url").associateWith {
            config.javaClass.getMethod("get" + it.replaceFirstChar(Char::uppercase)).invoke(config) as String
        }
    }

    @Test
    fun storedIsChinaPicksTheApiAndSocketAddress() {
        assertEquals("https://www.api-intl.example:8083/", freshConfig()["baseUrl"])
        assertEquals("wss://www.api-intl.example:8080/ws", freshConfig()["wsUrl"])
        // The first two reads had no stored flag; a fresh copy picks the other pair only once
        // isChina is 1.
        TestSupport.seed("isChina" to 1)
        assertEquals("https://www.api-local.example:8083/", freshConfig()["baseUrl"])
        assertEquals("wss://www.api-local.example:8080/ws", freshConfig()["wsUrl"])
    }

    @Test
    fun h5UrlFollowsTheLocale() {
        val expected = mapOf(
            Locale.CHINA to "https://www.web-main.example/mobile/?lang=zh#/pages",
            Locale.TAIWAN to "http://www.web-hk.example/mobile/?lang=hk#/pages",
            Locale.UK to "https://www.web-en.example/mobile/?lang=en#/pages",
            Locale.FRANCE to "https://www.web-main.example/mobile/?lang=hk#/pages",
        )
        // Each locale needs a fresh copy, because one copy keeps the address it worked out when it
        // started.
        expected.forEach { (locale, url) ->
            Locale.setDefault(locale)
            assertEquals(url, freshConfig()["h5Url"])
        }
    }
}
