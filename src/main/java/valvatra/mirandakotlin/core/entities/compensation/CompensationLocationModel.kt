/*
 * Holds latitude and longitude as non-null doubles that compare by value.
 */
package valvatra.mirandakotlin.core.entities.compensation

data class CompensationLocationModel(

    val lat: Double,
    val lng: Double

)
