// Stand-in for the MVVM helper library's holder of the application context.
package com.helper.base

import android.app.Application
import android.content.Context

object AppContext {
    private lateinit var application: Application

    @JvmStatic
    fun init(application: Application) {
        this.application = application
    }

    @JvmStatic
    fun get(): Context = application
}
