/*
 * Two request origins that Gson reads and writes as lowercase JSON strings.
 */
package valvatra.mirandakotlin.core.entities.requests

import com.google.gson.annotations.SerializedName

enum class RideRequestOrigin {
    @SerializedName("telephony")
    TELEPHONY,

    @SerializedName("app")
    APP
}
