/*
 * Holds the id that Gson reads from the "id" field.
 */
package valvatra.data.models

import com.google.gson.annotations.SerializedName

data class ImageLoadingResponse(
    @SerializedName("id")
    val id: String,
)
