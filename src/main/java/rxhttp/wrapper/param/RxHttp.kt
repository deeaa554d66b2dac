package rxhttp.wrapper.param

import app.api.ApiConfig
import app.api.ApiResponseParser
import okhttp3.Call
import rxhttp.Await
import rxhttp.RxHttpPlugins
import rxhttp.toAwait
import rxhttp.wrapper.CallFactory
import upload.UploadFile
import java.io.File
import kotlin.reflect.javaType
import kotlin.reflect.typeOf

/**
 * The entry class that RxHttp's annotation processor generates for this app: a relative path is joined to
 * [ApiConfig.baseUrl] (@DefaultDomain) when the request is made.
 */
class RxHttp private constructor(private val param: Param) : CallFactory {

    fun add(key: String, value: Any?) = apply { param.add(key, value) }

    fun addAll(map: Map<String, *>) = apply { param.addAll(map) }

    fun addFile(key: String, file: File) = apply { param.addFile(key, file) }

    fun addFiles(files: List<UploadFile>) = apply { files.forEach { param.addFile(it.key, it.file) } }

    fun addHeader(key: String, value: String) = apply { param.addHeader(key, value) }

    override fun newCall(): Call = RxHttpPlugins.getOkHttpClient().newCall(param.buildRequest(ApiConfig.baseUrl))

    companion object {
        @JvmStatic
        fun get(url: String) = RxHttp(Param.get(url))

        @JvmStatic
        fun postForm(url: String) = RxHttp(Param.postForm(url))

        @JvmStatic
        fun postJson(url: String) = RxHttp(Param.postJson(url))
    }
}

/** Generated from @Parser(name = "Response") on [ApiResponseParser]. */
@OptIn(ExperimentalStdlibApi::class)
inline fun <reified T> CallFactory.toAwaitResponse(): Await<T> = toAwait(ApiResponseParser<T>(typeOf<T>().javaType))
