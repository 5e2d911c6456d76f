/*
 * Enumerates two marks, TOP and BOTTOM, with no data or behaviour attached.
 */
package valvatra.mirandakotlin.core

enum class TypMark {
    TOP, BOTTOM
}
