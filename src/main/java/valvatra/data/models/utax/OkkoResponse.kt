/*
 * Wraps a numeric balance that Gson reads from the "bonus_balance" key.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class OkkoResponse(
    @SerializedName("bonus_balance")
    val balance: Double
)
