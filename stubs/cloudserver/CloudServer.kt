// Stand-in for the cloud API server, which can't be had here: the JDK's HttpServer on 127.0.0.1 with in-memory tables.
// Each area's routes hold the logic their callers imply, and only what a test or a run put in or added through the
// API. It keeps every request it got for a test to read.
package cloudserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.Collections
import java.util.TreeMap
import java.util.concurrent.Executors

class CloudServer {
    /** A request as the server got it: its headers, its parameters (query, form, multipart fields or JSON) and files. */
    class Received(
        val method: String,
        val path: String,
        val headers: Map<String, String>,
        val params: Map<String, String>,
        val files: List<Part>,
    )

    class Part(val field: String, val fileName: String, val bytes: ByteArray)

    /** Thrown by a route to refuse a request: answered in the envelope with [code] and the message. */
    class Refused(val code: Int, message: String) : Exception(message)

    private class Route(val enveloped: Boolean, val handler: (Received) -> Any?)

    private val gson = Gson()
    private val routes = HashMap<String, Route>()
    private val http: HttpServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    val received: MutableList<Received> = Collections.synchronizedList(ArrayList())
    val mine = MineRoutes(this)
    val monitor = MonitorRoutes(this)
    val device = DeviceRoutes(this)

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"

    /** Answers [path] in the `{code, msg, data}` envelope that toAwaitResponse parses, data being the handler's value. */
    fun route(path: String, handler: (Received) -> Any?) {
        routes[path.trimStart('/')] = Route(true, handler)
    }

    /** Answers [path] with the handler's value itself, as plain toAwait parses it. */
    fun plain(path: String, handler: (Received) -> Any?) {
        routes[path.trimStart('/')] = Route(false, handler)
    }

    fun start(): CloudServer = apply {
        http.executor = Executors.newCachedThreadPool()
        http.createContext("/") { exchange -> exchange.use { answer(it) } }
        http.start()
    }

    fun stop() = http.stop(0)

    /** The requests got on [path], oldest first. */
    fun requests(path: String): List<Received> = synchronized(received) { received.filter { it.path == path } }

    private fun answer(exchange: HttpExchange) {
        val request = read(exchange)
        received.add(request)
        val route = routes[request.path]
        val (status, body) = when {
            route == null -> 404 to envelope(404, "no such path: ${request.path}", null)
            else -> try {
                val value = synchronized(this) { route.handler(request) }
                200 to if (route.enveloped) envelope(200, "success", value) else gson.toJson(value)
            } catch (refused: Refused) {
                200 to envelope(refused.code, refused.message, null)
            }
        }
        val bytes = body.toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(status, bytes.size.toLong())
        exchange.responseBody.write(bytes)
    }

    private fun envelope(code: Int, msg: String?, data: Any?): String =
        gson.toJson(mapOf("code" to code, "msg" to msg, "data" to gson.toJsonTree(data)))

    private fun read(exchange: HttpExchange): Received {
        val headers = TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER)
        exchange.requestHeaders.forEach { (k, v) -> headers[k] = v.joinToString(",") }
        val params = LinkedHashMap<String, String>()
        exchange.requestURI.rawQuery?.let { params.putAll(decodeForm(it)) }
        val body = exchange.requestBody.readBytes()
        val type = headers["Content-Type"] ?: ""
        val files = ArrayList<Part>()
        when {
            type.startsWith("application/x-www-form-urlencoded") -> params.putAll(decodeForm(String(body)))
            type.startsWith("application/json") && body.isNotEmpty() ->
                JsonParser.parseString(String(body)).asJsonObject.entrySet().forEach { (k, v) -> params[k] = text(v) }
            type.startsWith("multipart/form-data") ->
                multipart(body, type.substringAfter("boundary=")).forEach { part ->
                    if (part.fileName.isEmpty()) params[part.field] = String(part.bytes) else files.add(part)
                }
        }
        return Received(exchange.requestMethod, exchange.requestURI.path.trimStart('/'), headers, params, files)
    }

    private fun text(value: JsonElement): String =
        if (value.isJsonPrimitive) value.asString else if (value.isJsonNull) "" else value.toString()

    private fun decodeForm(form: String): Map<String, String> = form.split('&').filter { it.isNotEmpty() }
        .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8") }

    private fun multipart(body: ByteArray, boundary: String): List<Part> {
        val text = String(body, Charsets.ISO_8859_1) // one char a byte, so the parts keep their bytes
        return text.split("--$boundary").mapNotNull { chunk ->
            val head = chunk.substringBefore("\r\n\r\n", "")
            if (!head.contains("Content-Disposition", ignoreCase = true)) return@mapNotNull null
            val name = Regex("name=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: return@mapNotNull null
            val fileName = Regex("filename=\"([^\"]*)\"").find(head)?.groupValues?.get(1) ?: ""
            val content = chunk.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            Part(name, fileName, content.toByteArray(Charsets.ISO_8859_1))
        }
    }
}
