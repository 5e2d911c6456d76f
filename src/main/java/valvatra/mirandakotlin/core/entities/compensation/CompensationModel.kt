/*
 * Holds one compensation with every field non-null, its points held as CompensationPointModel
 * objects.
 */
package valvatra.mirandakotlin.core.entities.compensation

data class CompensationModel(

    val id: String,
    val createdAt: String,
    val status: CompensationStatus,
    val points: List<CompensationPointModel>,
    val amount: Int,
    val paidAt: String

)
