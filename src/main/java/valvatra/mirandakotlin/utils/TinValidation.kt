/*
 * Checks a ten-digit TIN: the weighted sum of its first nine digits, taken mod 11 with 10 mapped
 * to 0, must equal the last digit.
 */
package valvatra.mirandakotlin.utils

import java.util.regex.Pattern

class TinValidation {
    fun validate(tin: String): Boolean {
        if (!Pattern.compile("^\\d{10}$").matcher(tin).matches()) return false

        // The nine weights cover indexes 0–8, leaving index 9 as the check digit.
        val weights: Array<Int> = arrayOf(-1, 5, 7, 9, 4, 6, 10, 5, 7)
        var summ: Int = 0

        weights.forEachIndexed { index: Int, item: Int ->
            summ += item * Character.getNumericValue(tin[index])
        }

        var checkSum: Int = summ % 11
        if (checkSum == 10) checkSum = 0

        return checkSum == tin[9].toString().toInt()
    }
}
