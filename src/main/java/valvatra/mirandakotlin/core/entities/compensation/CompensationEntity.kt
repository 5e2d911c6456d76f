/*
 * Gson fills this class from one compensation record in JSON, matching the snake_case keys named
 * in the annotations. Every field is nullable, so a missing key leaves its field null. The points
 * list nests CompensationPointEntity objects.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationEntity(

    @SerializedName("id")
    val id: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("status")
    val status: CompensationStatus?,
    @SerializedName("points")
    val points: List<CompensationPointEntity>?,
    @SerializedName("amount")
    val amount: Int?,
    @SerializedName("paid_at")
    val paidAt: String?

)
