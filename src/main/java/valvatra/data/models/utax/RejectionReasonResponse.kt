/*
 * Gson maps the display_name and loc_display_name strings here, and either may be null.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class RejectionReasonResponse(

    @SerializedName("display_name")
    val displayName: String?,

    @SerializedName("loc_display_name")
    val locDisplayName: String?
)
