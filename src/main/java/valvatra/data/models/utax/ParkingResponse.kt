/*
 * Gson-mapped record of one parking entry, with timestamps kept as raw strings and its position
 * nested as a LocationParkingResponse.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * All fields are non-null here, and no date parsing is done on createdAt or updatedAt.
 */
data class ParkingResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("updated_at")
    val updatedAt: String,
    @SerializedName("location")
    val location: LocationParkingResponse
)
