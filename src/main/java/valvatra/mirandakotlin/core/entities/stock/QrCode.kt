/*
 * Holds a single string that Gson reads from the JSON "response" key.
 */
package valvatra.mirandakotlin.core.entities.stock

import com.google.gson.annotations.SerializedName

data class QrCode(
    @SerializedName("response")
    val response: String
)
