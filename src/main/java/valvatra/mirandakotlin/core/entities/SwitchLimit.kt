/*
 * Gson maps a JSON object that holds only the integer remaining_count.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class SwitchLimit(
    @SerializedName("remaining_count")
    val remainingCount: Int
)
