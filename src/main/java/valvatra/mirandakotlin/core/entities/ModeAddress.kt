/*
 * Two-state check flag for addresses; MagnetAddressEntity defaults to UNCHECKED.
 */
package valvatra.mirandakotlin.core.entities

enum class ModeAddress {
    UNCHECKED,
    CHECKED
}
