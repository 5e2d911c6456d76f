/*
 * Groups a compensation trip's id, status, creation time string and its points.
 */
package valvatra.mirandakotlin.core.entities.compensation

data class CompensationTripModel(
    val id: String,
    val status: CompensationTripStatus,
    val createdAt: String,
    val points: List<CompensationTripPointModel>
)
