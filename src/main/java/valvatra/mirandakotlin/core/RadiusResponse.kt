/*
 * Gson model of one JSON radius entry; the type arrives as a raw string, and "display_value" maps
 * to displayValue.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class RadiusResponse(
        @SerializedName("type")
        val type: String,
        @SerializedName("value")
        val value: Int,
        @SerializedName("distance")
        val distance: Double,
        @SerializedName("display_value")
        val displayValue: Int)
