/*
 * Gson-parsed trip point; each field is nullable, so it stays null when its JSON key is absent.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationTripPointEntity(
    @SerializedName("order")
    val order: Int?,

    @SerializedName("name")
    val name: String?,

    @SerializedName("point")
    val point: CompensationLocationEntity?
)
