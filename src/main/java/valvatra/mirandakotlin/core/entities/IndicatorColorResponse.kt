/*
 * Gson-mapped indicator_color string, which is null when the JSON key is missing.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class IndicatorColorResponse(
        @SerializedName("indicator_color") val indicatorColor: String?
)
