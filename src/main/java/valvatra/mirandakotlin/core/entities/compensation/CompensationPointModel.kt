/*
 * Holds a point's order, name and coordinates, all non-null, compared by value.
 */
package valvatra.mirandakotlin.core.entities.compensation

data class CompensationPointModel(

    val order: Int,
    val name: String,
    val point: CompensationLocationModel

)
