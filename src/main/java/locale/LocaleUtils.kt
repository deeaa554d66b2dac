package locale

import java.util.Locale

object LocaleUtils {

    /** The locale the app's texts are shown in. */
    @JvmStatic
    fun currentLocale(): Locale = Locale.getDefault()

    /** Whether [current] is [target]: the same language, and the same country where [target] names one. */
    @JvmStatic
    fun isLocale(current: Locale, target: Locale): Boolean =
        current.language == target.language && (target.country.isEmpty() || current.country == target.country)
}
