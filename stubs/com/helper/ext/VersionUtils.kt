// Stand-in for the MVVM helper library's version helper: the versionName of the installed package.
package com.helper.ext

import android.content.Context

object VersionUtils {
    @JvmStatic
    fun getVersionName(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
}
