package com.lorreno.opensdk.media

/** Where the key that play tokens are decoded with is kept. */
class LCOpenSDK_Strore private constructor() {
    /** The key; null until one is stored. */
    @Volatile
    var key: String? = null

    companion object {
        private val instance = LCOpenSDK_Strore()

        @JvmStatic
        fun getInstance(): LCOpenSDK_Strore = instance
    }
}
