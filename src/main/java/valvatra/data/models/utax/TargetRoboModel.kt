/*
 * Describes one target read from JSON: its id, active and reached flags, a required type string, a
 * nested location, and creation and update times kept as plain strings.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class TargetRoboModel(
    @SerializedName("id")
    val id: String = "",

    @SerializedName("is_active")
    val isActive: Boolean = true,

    @SerializedName("is_reached")
    val isReached: Boolean = false,

    @SerializedName("type")
    val type: String,

    @SerializedName("location")
    val location: TargetLocationModel = TargetLocationModel(),

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("updated_at")
    val updatedAt: String = ""
)
