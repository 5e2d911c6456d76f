package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Maps one tariff entry from JSON with an id, a display name and a nullable loc_display_name.
 */
data class TariffModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("display_name")
    val displayName: String,

    @SerializedName("loc_display_name")
    val locDisplayName: String?
)
