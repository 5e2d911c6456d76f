/*
 * Gson fills this class from a trip record: its id, status, creation time and list of points. The
 * snake_case keys come from the annotations, and every field stays null when its key is missing.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationTripEntity(

    @SerializedName("id")
    val id: String?,
    @SerializedName("status")
    val status: CompensationTripStatus?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("points")
    val points: List<CompensationTripPointEntity>?

)
