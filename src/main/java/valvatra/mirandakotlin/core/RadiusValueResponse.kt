/*
 * Holds the same entry list as RadiusDataResponse, but read from the JSON key "values".
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class RadiusValueResponse(
        @SerializedName("values")
        val data: List<RadiusResponse>)
