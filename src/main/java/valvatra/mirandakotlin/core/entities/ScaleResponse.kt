/*
 * Pairs a trips count with a Double value read from the keys trips_count and value.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ScaleResponse(
    @SerializedName("trips_count")
    val tripsCount: Int,
    @SerializedName("value")
    val value: Double
)
