/*
 * OkHttp interceptor that stamps every request with os, language, timezone, token, app version,
 * company and time headers, read from KeyValueStore on each call, plus an MD5 X-Sign built from
 * the token and that time.
 */
package app.api

import com.baidu.platform.comapi.util.MD5
import com.helper.base.AppContext
import com.helper.ext.VersionUtils
import okhttp3.Interceptor
import okhttp3.Response
import storage.KeyValueStore

/**
 * 自定义拦截器
 */
class AuthInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()
        builder.addHeader("os", "android")

        val userToken = KeyValueStore.get().decodeString("userToken", "").toString()
        val language = KeyValueStore.get().decodeString("language", "zh-CN")
        val timezone = KeyValueStore.get().decodeString("TimeZone", "")
        val companyId = KeyValueStore.get().decodeString("companyId", "1")
        builder.addHeader("Accept-Language", "$language")
        builder.addHeader("X-Timezone", "$timezone")
        builder.addHeader("X-Token", userToken)
        builder.addHeader("X-Version", VersionUtils.getVersionName(AppContext.get())) //app版本
        builder.addHeader("X-Companyid", "$companyId") //公司id

        //当前时间戳(秒)
        val millis = System.currentTimeMillis() / 1000
        // The same seconds value feeds X-Sign, so the two headers match within one request.
        builder.addHeader("X-Time", "$millis")

        //X-Sign=md5(X-Token+X-Time+md5(X-Token+X-Time+X-Key))
        if (userToken.isNotBlank()) {
            val tokenTime = "$userToken$millis"

            // Example: token t and time 100 give md5 of t100 plus the key here, then X-Sign is md5
            // of t100 followed by that hash.
            val innerInput = tokenTime + "YOUR_SIGN_KEY"

            val innerMd5 = MD5.getMD5String(innerInput)

            val outerInput = userToken + millis + innerMd5

            val signMd5 = MD5.getMD5String(outerInput)
            builder.addHeader("X-Sign", "$signMd5")
        } else {
            // With no token, the sign is a single MD5 of the time followed by the key.
            val md5 = MD5.getMD5String("${millis}YOUR_SIGN_KEY")
            builder.addHeader("X-Sign", "$md5")
        }
        return chain.proceed(builder.build())
    }
}
