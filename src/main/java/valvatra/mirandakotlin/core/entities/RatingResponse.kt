/*
 * Gson envelope whose data key holds exactly one RatingDataResponse object.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class RatingResponse(@SerializedName("data") val data: RatingDataResponse)
