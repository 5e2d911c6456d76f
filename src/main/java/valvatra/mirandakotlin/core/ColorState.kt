/*
 * Holds start and end colour Ints, plus an optional middle colour that defaults to null.
 */
package valvatra.mirandakotlin.core

data class ColorState(
    val startColor: Int,
    val endColor: Int,
    val middleColor: Int? = null
)
