/*
 * Gson binds the nested rejection_reason object's display_name string, which may be null.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class RejectionReason(

    @SerializedName("display_name")
    val displayName: String?
)
