/*
 * Wraps the public startup payload under the JSON key data, which may be null.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class StartupPublicResponse(
    @SerializedName("data")
    val data: StartupPublic?
)
