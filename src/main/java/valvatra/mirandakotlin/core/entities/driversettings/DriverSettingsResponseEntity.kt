/*
 * Gson wrapper whose "data" object holds the settings, or null when missing.
 */
package valvatra.mirandakotlin.core.entities.driversettings

import com.google.gson.annotations.SerializedName

class DriverSettingsResponseEntity(
    @SerializedName("data")
    val data: DriverSettingsEntity?
)
