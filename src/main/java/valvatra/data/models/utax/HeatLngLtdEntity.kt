/*
 * Plain pair of Double latitude and longitude, with no JSON annotations.
 */
package valvatra.data.models.utax

data class HeatLngLtdEntity(
    val lat: Double,
    val lng: Double,
)
