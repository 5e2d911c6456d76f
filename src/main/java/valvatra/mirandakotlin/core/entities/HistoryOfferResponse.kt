/*
 * Gson-mapped wrapper that unpacks the JSON data key into HistoryOffers.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.HistoryOffers

data class HistoryOfferResponse(
        @SerializedName("data")
        val data: HistoryOffers
)
