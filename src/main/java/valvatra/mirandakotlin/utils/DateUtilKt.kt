/*
 * Formats epoch milliseconds with a pattern the caller gives, in the supported locale and the
 * default time zone.
 */
@file:JvmName("DateUtilKt")

package valvatra.mirandakotlin.utils

import java.text.SimpleDateFormat
import java.util.Date

import valvatra.mirandakotlin.core.utils.LocaleManager

const val TIME_FORMAT = "HH:mm"

fun Long.toLocalDateFormat(dateFormat: String): String {
    val format = SimpleDateFormat(dateFormat, LocaleManager.supported)
    return format.format(Date(this))
}
