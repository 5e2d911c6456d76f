/*
 * A setting key with a value that may be null.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DriverAppSetting(
    @SerializedName("key")
    val key: String,
    @SerializedName("value")
    val value: String?,
)
