// Stand-in for RxHttp's cookie jar: cookies kept in memory and, one file per host, in the given directory.
package rxhttp.wrapper.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import java.io.File

/**
 * RxHttp's own store keeps disk cookies in a size-limited DiskLruCache; here each host gets an
 * unbounded plain file.
 */
class CookieStore(private val directory: File) : CookieJar {
    private val hosts = HashMap<String, MutableMap<String, Cookie>>()

    @Synchronized
    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        val jar = load(url)
        cookies.forEach { jar["${it.domain};${it.path};${it.name}"] = it }
        runCatching {
            directory.mkdirs()
            File(directory, url.host).writeText(jar.values.filter { it.persistent }.joinToString("\n"))
        }
    }

    @Synchronized
    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        val now = System.currentTimeMillis()
        val jar = load(url)
        jar.values.removeAll { it.expiresAt < now }
        return jar.values.filter { it.matches(url) }
    }

    private fun load(url: HttpUrl): MutableMap<String, Cookie> = hosts.getOrPut(url.host) {
        val file = File(directory, url.host)
        val saved = runCatching { file.readLines() }.getOrDefault(emptyList())
        saved.mapNotNull { Cookie.parse(url, it) }.associateByTo(LinkedHashMap()) { "${it.domain};${it.path};${it.name}" }
    }
}
