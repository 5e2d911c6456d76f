/*
 * Defines three fence kinds; ordinals follow declaration order, from USER_DEFINED.
 */
package valvatra.mirandakotlin.core

enum class FenceTypeEntity {
    USER_DEFINED,
    PRE_DEFINED,
    CITY_DISTRICT
}
