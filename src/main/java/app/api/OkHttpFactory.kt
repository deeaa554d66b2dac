/*
 * Builds the shared OkHttp client configuration and returns it unbuilt, so callers can add
 * settings before build().
 */
package app.api

import com.helper.base.AppContext
import com.helper.net.interception.LogInterceptor
import okhttp3.OkHttpClient
import rxhttp.wrapper.cookie.CookieStore
import java.io.File
import java.util.concurrent.TimeUnit

object OkHttpFactory {

    /**
     * 创建默认的OkHttpClient构造器
     */
    fun createHttpClientBuilder(): OkHttpClient.Builder {
        // AuthInterceptor is added before LogInterceptor, so the logger sees the request with the
        // auth headers already attached.
        return OkHttpClient.Builder()
            .cookieJar(CookieStore(File(AppContext.get().externalCacheDir, "RxHttpCookie")))
            .connectTimeout(2, TimeUnit.MINUTES) //设置超时
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .addInterceptor(AuthInterceptor()) //添加自定义拦截器
            .addInterceptor(LogInterceptor())
    }
}
