/*
 * Gson maps the JSON "data" array into a mutable list of driver app settings.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DriverAppSettingsData(
    @SerializedName("data")
    val data: MutableList<DriverAppSetting>,
)
