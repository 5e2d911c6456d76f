/*
 * One vehicle group as Gson decodes it: an id, a name, an optional loc_name and an integer base
 * rating.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class VehicleGroupResponse(
    @SerializedName("id") val id: String,
    @SerializedName("name") val name: String,
    @SerializedName("loc_name") val locName: String?,
    @SerializedName("base_rating") val baseRating: Int
)
