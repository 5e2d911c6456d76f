/*
 * Enumerates five cell kinds, with no data or behaviour attached.
 */
package valvatra.mirandakotlin.core

enum class TypeCell {
    TOP, BOTTOM, UNIVERSAL, STANDART, UNIVERSAL_MAIN
}
