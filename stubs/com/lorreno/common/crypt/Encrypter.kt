// Stand-in for the native layer's key derivation (com.lorreno.common.crypt), which can't be had here: the secret key
// it computes is the given key itself, as UTF-8 bytes.
package com.lorreno.common.crypt

class Encrypter {

    fun initEncrypter(mode: Int) {}

    /** Writes the secret key for [key] into [out] and its length into [length][0]; false when it doesn't fit. */
    fun computeSecretKey(key: String, out: ByteArray, length: IntArray): Boolean {
        val bytes = key.toByteArray()
        if (bytes.size > minOf(out.size, length[0])) return false
        bytes.copyInto(out)
        length[0] = bytes.size
        return true
    }

    fun destroyEncrypter() {}
}
