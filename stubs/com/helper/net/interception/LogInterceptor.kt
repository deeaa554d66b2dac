// Stand-in for the MVVM helper library's OkHttp logger: one log line for each request and its answer.
package com.helper.net.interception

import android.util.Log
import okhttp3.Interceptor
import okhttp3.Response

class LogInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        Log.d("RxHttp", "--> ${request.method} ${request.url}")
        val response = chain.proceed(request)
        Log.d("RxHttp", "<-- ${response.code} ${request.url}")
        return response
    }
}
