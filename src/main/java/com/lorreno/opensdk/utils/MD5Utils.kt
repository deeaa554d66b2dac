package com.lorreno.opensdk.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Utils {

    /** The MD5 of [text]'s UTF-8 bytes in upper-case hex. */
    @JvmStatic
    @Throws(NoSuchAlgorithmException::class)
    fun getMD5(text: String): String =
        MessageDigest.getInstance("MD5").digest(text.toByteArray()).joinToString("") { "%02X".format(it) }
}
