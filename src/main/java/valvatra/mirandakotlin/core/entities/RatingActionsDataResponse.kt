/*
 * Gson envelope whose data key holds a list of RatingActionResponse items.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class RatingActionsDataResponse(@SerializedName("data") val data: List<RatingActionResponse>)
