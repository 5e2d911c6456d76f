/*
 * Gson-mapped body exposing the JSON switch_limit object as limit.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class HiddenModeResponse(
        @SerializedName("switch_limit")
        val limit: SwitchLimit
)
