/*
 * Holds a passenger's last reported position for one request, parsed from a chat update whose
 * message location is a comma-separated latitude,longitude string. Equality and hash use only
 * requestUUID, so two snapshots of the same request are equal whatever their coordinates.
 */
package valvatra.mirandakotlin.utils

import valvatra.data.utils.chat.entity.ChatUpdateEntity
import java.util.concurrent.TimeUnit

data class PassengerLocation(
    val requestUUID: String,
    val latitude: Double,
    val longitude: Double,
    val accuracy: Double,
    val altitude: Double,
    val bearing: Double,
    val time: Long
) {
    fun isExpired(): Boolean {
        val currentDate = System.currentTimeMillis()
        val receivedDate = time
        // Whole seconds are compared: a 24.9-second gap truncates to 24, so the entry is not yet
        // expired.
        return TimeUnit.MILLISECONDS.toSeconds(currentDate - receivedDate) >= 25
    }

    override fun equals(other: Any?): Boolean {
        if (other !is PassengerLocation) return false
        return requestUUID == other.requestUUID
    }

    override fun hashCode(): Int {
        return requestUUID.hashCode()
    }

    companion object {
        fun from(update: ChatUpdateEntity): PassengerLocation {
            val requestUuid = update.chat.requestUuid
            val locationList = update.message.location?.split(",")
            // A missing, short or unparsable location string falls back to 0.0 for that
            // coordinate.
            val latitude = locationList?.getOrNull(0)?.toDoubleOrNull() ?: 0.0
            val longitude = locationList?.getOrNull(1)?.toDoubleOrNull() ?: 0.0

            // The timestamp is the moment of parsing, so expiry counts from receipt rather than
            // from sending.
            val time = System.currentTimeMillis()

            return PassengerLocation(
                requestUUID = requestUuid,
                latitude = latitude,
                longitude = longitude,
                accuracy = 0.0,
                altitude = 0.0,
                bearing = 0.0,
                time = time
            )
        }
    }
}
