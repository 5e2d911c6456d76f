/*
 * A response carrying one id string from the "id" field.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class PhotoDownloadResponse(
    @SerializedName("id")
    val id: String,
)
