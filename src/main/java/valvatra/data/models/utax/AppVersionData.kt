/*
 * Gson wrapper that reads the version record from the JSON "data" field.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class AppVersionData(
    @SerializedName("data")
    val data: AppVersionResponse
)
