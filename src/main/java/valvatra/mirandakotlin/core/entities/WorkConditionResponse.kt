/*
 * Gson model that maps the JSON keys "name", "loc_name" and "url"; only locName is declared
 * nullable.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class WorkConditionResponse(
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val locName: String?,
    @SerializedName("url")
    val url: String
)
