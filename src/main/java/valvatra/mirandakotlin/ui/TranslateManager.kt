package valvatra.mirandakotlin.ui

import valvatra.mirandakotlin.core.utils.LocaleManager

interface TranslateManager {
    companion object {
        const val UKRAINIAN = "uk"
        const val RUSSIAN = "ru"

        /**
         * Any language other than uk or ru falls back to Ukrainian. It follows the device's
         * current language.
         */
        val appLocale get() = LocaleManager.getSupported().language.let { language ->
            if (language == UKRAINIAN) {
                UKRAINIAN
            } else if (language == RUSSIAN) {
                RUSSIAN
            } else {
                UKRAINIAN
            }
        }
    }

    /**
     * When no default is given, the key itself is returned as the default.
     */
    fun translate(vocabulary: String, defaultValue: String = vocabulary): String
    fun translateTariff(value: String, tariffFirstName: String): String
}
