/*
 * Joins strings with ", " between them, so ["a", "b"] gives "a, b" and an empty list gives an
 * empty string.
 */
package valvatra.mirandakotlin.extension

fun List<String>.toStringSeparatedComa(): String {
    var concatenateString = ""
    this.forEach {
        concatenateString = if (concatenateString.isEmpty()) {
            it
        } else {
            "$concatenateString, $it"
        }
    }
    return concatenateString
}
