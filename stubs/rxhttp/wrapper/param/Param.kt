// Stand-in for RxHttp's request parameters: builds the OkHttp request of a GET (query), a form post (multipart when
// it carries files) or a JSON post.
package rxhttp.wrapper.param

import com.google.gson.Gson
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class Param private constructor(private val method: Method, val url: String) {
    enum class Method { GET, FORM, JSON }

    private val params = ArrayList<Pair<String, Any?>>()
    private val files = ArrayList<Pair<String, File>>()
    private val headers = Headers.Builder()

    fun add(key: String, value: Any?) = apply { params.add(key to value) }

    fun addAll(map: Map<String, *>) = apply { map.forEach { (k, v) -> add(k, v) } }

    fun addFile(key: String, file: File) = apply { files.add(key to file) }

    fun addHeader(key: String, value: String) = apply { headers.add(key, value) }

    /** The request for [url], joined to [baseUrl] unless it is absolute. */
    fun buildRequest(baseUrl: String): Request {
        val full = if (url.startsWith("http://") || url.startsWith("https://")) url
        else baseUrl.trimEnd('/') + "/" + url.trimStart('/')
        val builder = Request.Builder().headers(headers.build())
        return when (method) {
            Method.GET -> {
                val query = full.toHttpUrl().newBuilder()
                params.forEach { (k, v) -> query.addQueryParameter(k, v?.toString() ?: "") }
                builder.url(query.build()).get()
            }
            Method.FORM -> builder.url(full).post(
                if (files.isEmpty()) {
                    FormBody.Builder().apply { params.forEach { (k, v) -> add(k, v?.toString() ?: "") } }.build()
                } else {
                    MultipartBody.Builder().setType(MultipartBody.FORM).apply {
                        params.forEach { (k, v) -> addFormDataPart(k, v?.toString() ?: "") }
                        // Every file part is sent as application/octet-stream here, while RxHttp
                        // picks the media type from the file name.
                        files.forEach { (k, f) ->
                            addFormDataPart(k, f.name, f.asRequestBody("application/octet-stream".toMediaType()))
                        }
                    }.build()
                }
            )
            // The JSON body always uses a plain Gson here; RxHttp serializes through the converter
            // set in RxHttpPlugins.
            Method.JSON -> builder.url(full).post(
                Gson().toJson(params.toMap()).toRequestBody("application/json; charset=utf-8".toMediaType())
            )
        }.build()
    }

    companion object {
        @JvmStatic
        fun get(url: String) = Param(Method.GET, url)

        @JvmStatic
        fun postForm(url: String) = Param(Method.FORM, url)

        @JvmStatic
        fun postJson(url: String) = Param(Method.JSON, url)
    }
}
