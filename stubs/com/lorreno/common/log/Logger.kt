// Stand-in for the native media layer's logger (com.lorreno.common.log), which can't be had here: lines go to Android's
// log and, once setLogFile named a file, to that file too, which is rolled over when it passes its size.
package com.lorreno.common.log

import android.util.Log
import java.io.File
import java.io.IOException

object Logger {
    private var file: File? = null
    private var maxBytes = 0L
    private var count = 1

    @Volatile
    private var print = true

    /** Android's log output on or off; the log file, once set, keeps every line. */
    @JvmStatic
    fun setPrint(enabled: Boolean) {
        print = enabled
    }

    /** Writes the log to [path] as well, keeping at most [count] files of [maxBytes] each (path, path.1, ...). */
    @JvmStatic
    @Synchronized
    fun setLogFile(path: String, maxBytes: Int, count: Int) {
        file = File(path).also { it.parentFile?.mkdirs() }
        this.maxBytes = maxBytes.toLong()
        this.count = maxOf(count, 1)
    }

    @JvmStatic
    fun d(tag: String, msg: String?) = write(Log.DEBUG, tag, msg)

    @JvmStatic
    fun i(tag: String, msg: String?) = write(Log.INFO, tag, msg)

    @JvmStatic
    fun e(tag: String, msg: String?) = write(Log.ERROR, tag, msg)

    @Synchronized
    private fun write(level: Int, tag: String, msg: String?) {
        if (print) Log.println(level, tag, msg.toString())
        val target = file ?: return
        try {
            if (target.length() > maxBytes) {
                for (n in count - 1 downTo 1) File(target.path + if (n == 1) "" else ".${n - 1}").renameTo(File("${target.path}.$n"))
                target.delete()
            }
            target.appendText("${System.currentTimeMillis()} $tag: $msg\n")
        } catch (e: IOException) {
            Log.e("Logger", "log file not written: $e")
        }
    }
}
