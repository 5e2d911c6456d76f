/*
 * Immutable latitude and longitude pair; data class provides value equality.
 */
package valvatra.mirandakotlin.ui.custom

data class GeoPointHotMap(
    val lat: Double,
    val lng: Double
)
