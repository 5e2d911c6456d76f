/*
 * Pairs a "code" string with a mutable list of routes read from JSON.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DistanceModel(
    @SerializedName("code")
    val code: String,
    @SerializedName("routes")
    val routes: MutableList<RoutesModel>,
)
