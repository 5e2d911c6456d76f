/*
 * Has the same JSON keys as the point entity, but its location uses the model type.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationTripPointModel(
    @SerializedName("order")
    val order: Int?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("point")
    val point: CompensationLocationModel?
)
