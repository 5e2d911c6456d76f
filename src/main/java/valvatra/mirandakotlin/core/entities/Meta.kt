/*
 * Gson-mapped destination metadata where both id fields are nullable, while a missing
 * max_active_count leaves the Int at 0.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class Meta(
        @SerializedName("current_destination_id")
        val currentDestinationId: String?,
        @SerializedName("active_destination_ids")
        val activeDestinationIds: List<String>?,
        @SerializedName("max_active_count")
        val maxActiveCount: Int
)
