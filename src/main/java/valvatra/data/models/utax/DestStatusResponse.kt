/*
 * Carries only the count read from "remaining_offers_count".
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DestStatusResponse(
    @SerializedName("remaining_offers_count")
    val remainingOffersCount: Int,
)
