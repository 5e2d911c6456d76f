/*
 * supported recomputes on each read and appears to Java callers as supportedLocale. A matching
 * locale keeps its country, so en-US stays en-US, and the fallback is uk-UA.
 */
package valvatra.mirandakotlin.core.utils

import java.util.Locale

/**
 * The device locale when its language is one the app speaks, otherwise Ukrainian.
 */
object LocaleManager {

    private val languages = setOf("uk", "ru", "en")

    @get:JvmName("supportedLocale")
    val supported: Locale
        get() = getSupported()

    fun getSupported(): Locale {
        val locale = Locale.getDefault()
        return if (locale.language in languages) locale else Locale("uk", "UA")
    }
}
