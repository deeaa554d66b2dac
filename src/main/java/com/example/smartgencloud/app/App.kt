/*
 * Prepares the app's shared services once, when its process starts: the context holder, the
 * key-value store, then the HTTP client every request uses.
 */
package com.example.smartgencloud.app

import android.app.Application
import app.api.OkHttpFactory
import com.helper.base.AppContext
import rxhttp.RxHttpPlugins
import storage.KeyValueStore

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppContext.init(this)
        KeyValueStore.init(this)
        RxHttpPlugins.init(OkHttpFactory.createHttpClientBuilder().build())
    }
}
