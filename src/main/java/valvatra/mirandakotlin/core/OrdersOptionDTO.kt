/*
 * Gson maps the JSON fields id and key onto this immutable pair.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class OrdersOptionDTO(
    @SerializedName("id")
    val id: String,
    @SerializedName("key")
    val key: String
)
