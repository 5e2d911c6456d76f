/*
 * Gson-serialized view of an Android location fix, used as the payload of LocationPocket.
 */
package valvatra.mirandakotlin.core.entities.socket

import android.location.Location

import com.google.gson.annotations.SerializedName

data class LocationPayload(
    @SerializedName("id") private val id: String?,
    @SerializedName("accuracy") private val accuracy: Double?,
    @SerializedName("altitude") private val altitude: Double?,
    @SerializedName("lat") private val lat: Double?,
    @SerializedName("lon") private val lon: Double?,
    @SerializedName("time") private val time: Long?
) {
    /**
     * The time in milliseconds doubles as the id, so fixes built in the same millisecond share
     * one; accuracy is widened from Float.
     */
    constructor(location: Location, time: Long = System.currentTimeMillis()) : this(
        time.toString(),
        location.accuracy.toDouble(),
        location.altitude,
        location.latitude,
        location.longitude,
        time
    )
}
