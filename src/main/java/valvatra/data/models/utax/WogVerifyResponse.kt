/*
 * An availability flag plus a current trip count and a minimum trip count, read from snake_case
 * fields.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class WogVerifyResponse(
    @SerializedName("is_available")
    val isAvailable: Boolean,
    @SerializedName("trips_count")
    val tripsCount: Int,
    @SerializedName("min_trips_count")
    val minTripsCount: Int,
)
