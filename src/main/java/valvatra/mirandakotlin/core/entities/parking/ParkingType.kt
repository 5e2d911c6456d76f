/*
 * Ties each parking kind to a string; HOME, the only constant, maps to home.
 */
package valvatra.mirandakotlin.core.entities.parking

enum class ParkingType(val type: String) {
    HOME("home")
}
