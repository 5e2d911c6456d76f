/*
 * Gson wrapper whose "data" array becomes the trip list, or null if the key is missing.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationTripResponse (
    @SerializedName("data")
    val data: List<CompensationTripEntity>?
)
