/*
 * Scale step listed in RegularPaymentsResponse.scales, tying an integer amount to a trips count.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ScaleValueResponse(
    @SerializedName("trips_count")
    val tripsCount: Int,
    @SerializedName("amount")
    val amount: Int
)
