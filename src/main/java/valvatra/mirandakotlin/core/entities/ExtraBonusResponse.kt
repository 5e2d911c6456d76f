/*
 * Gson wrapper that turns a JSON "items" array into a list of ItemsResponse.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class ExtraBonusResponse(
    @SerializedName("items")
    val items: List<ItemsResponse>)
