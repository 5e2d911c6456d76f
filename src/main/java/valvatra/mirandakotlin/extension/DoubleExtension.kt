/*
 * Formats doubles for display with US decimal symbols and half-up rounding, and prints whole
 * values without any fractional part.
 */
package valvatra.mirandakotlin.extension

import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

val dfOneSign = DecimalFormat("0.#").apply {
    roundingMode = RoundingMode.HALF_UP
    decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
}

val dfTwoSign = DecimalFormat("0.##").apply {
    roundingMode = RoundingMode.HALF_UP
    decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.US)
}

fun Double.toStringWithoutZeroAndTwoSign() = when {
    this == toLong().toDouble() -> toLong().toString()
    else -> dfTwoSign.format(this)
}

fun Double.toStringWithoutZeroAndOneSign() = when {
    // Whole values skip the formatter, so 4.0 gives "4"; 1.25 is exact in binary, so the one-digit
    // pattern rounds it half up to "1.3".
    this == toLong().toDouble() -> toLong().toString()
    else -> dfOneSign.format(this)
}
