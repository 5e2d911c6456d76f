/*
 * Two-valued state, CHECKED or UNCHECKED, with no other values.
 */
package valvatra.mirandakotlin.core

enum class RestState {
    CHECKED, UNCHECKED
}
