/*
 * Returns a Spannable copy of the string with a bold StyleSpan over characters start (inclusive)
 * to end (exclusive).
 */
package valvatra.mirandakotlin.extension

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * @extension for bold any substring.
 */
fun String.toBoldSubstring(start: Int, end: Int): Spannable {
    val spannable: Spannable = SpannableString(this)
    // A start or end outside the string, or start after end, makes setSpan throw.
    spannable.setSpan(
        StyleSpan(Typeface.BOLD),
        start,
        end,
        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
    )
    return spannable
}
