/*
 * Gson maps JSON keys lat and lon to latitude and longitude.
 */
package valvatra.data.utils.chat.dto

import com.google.gson.annotations.SerializedName

data class ChatLocationDTO(
    @SerializedName("lat") val latitude: Double?,
    @SerializedName("lon") val longitude: Double?,
)
