/*
 * Routing table from JSON: a response code plus distances held as a list of lists of doubles.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class RoutingTableModel(
    @SerializedName("code")
    val code: String,

    @SerializedName("distances")
    val distances: List<List<Double>>
)
