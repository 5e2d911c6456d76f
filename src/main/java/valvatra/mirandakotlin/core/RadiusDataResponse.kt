/*
 * Holds the Gson-parsed "data" array of radius entries from a JSON response.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class RadiusDataResponse(
        @SerializedName("data")
        val data: List<RadiusResponse>)
