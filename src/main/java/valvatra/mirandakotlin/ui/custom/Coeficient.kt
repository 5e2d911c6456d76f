/*
 * Immutable data class holding three Double values, lat, lng and max, with value-based equality.
 */
package valvatra.mirandakotlin.ui.custom

data class Coeficient(val lat: Double, val lng: Double, val max: Double)
