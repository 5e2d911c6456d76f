/*
 * Gson model of a keyed version record that holds current and minimum versions as raw strings and
 * does not compare them.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class AppVersionResponse(
    @SerializedName("key")
    val key: String,
    @SerializedName("current_version")
    val currentVersion: String,
    @SerializedName("min_version")
    val minVersion: String,
)
