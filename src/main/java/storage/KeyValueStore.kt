package storage

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's process-wide key-value store, with the method names of MMKV, kept in SharedPreferences.
 * Values are kept as text and read back in the type asked for.
 */
class KeyValueStore private constructor(private val prefs: SharedPreferences) {

    fun encode(key: String, value: Any): Boolean = prefs.edit().putString(key, value.toString()).commit()

    fun decodeString(key: String, defaultValue: String? = null): String? = prefs.getString(key, defaultValue)

    fun getInt(key: String, defaultValue: Int): Int = decodeString(key)?.toIntOrNull() ?: defaultValue

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        decodeString(key)?.toBooleanStrictOrNull() ?: defaultValue

    companion object {
        private var store: KeyValueStore? = null

        /** Opens the store; the Application calls it before anything reads a value. */
        @JvmStatic
        fun init(context: Context) {
            store = KeyValueStore(context.getSharedPreferences("mmkv.default", Context.MODE_PRIVATE))
        }

        @JvmStatic
        fun get(): KeyValueStore = checkNotNull(store) { "KeyValueStore.init was not called" }
    }
}
