/*
 * Gson mapping of a trip count reported for a date string.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class TripsCountResponse(
    @SerializedName("date")
    val date: String,

    @SerializedName("count")
    val count: Int
)
