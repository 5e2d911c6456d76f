/*
 * Envelope pairing a location payload with its message type.
 */
package valvatra.mirandakotlin.core.entities.socket.pocket

import android.location.Location

import com.google.gson.annotations.SerializedName

import valvatra.mirandakotlin.core.entities.socket.LocationPayload

data class LocationPocket(
    @SerializedName("payload")
    val payload: LocationPayload?,
    @SerializedName("message_type")
    val type: String?
) {
    /**
     * Stamps the payload with the current time and sets type location.
     */
    constructor(location: Location) : this(LocationPayload(location), "location")
}
