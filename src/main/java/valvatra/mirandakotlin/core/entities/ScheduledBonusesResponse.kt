/*
 * A named bonus with loc_name and an integer value, all read by Gson from the matching JSON keys.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ScheduledBonusesResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val locName: String,
    @SerializedName("value")
    val value: Int
)
