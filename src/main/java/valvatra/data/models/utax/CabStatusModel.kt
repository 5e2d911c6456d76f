/*
 * Mutable Gson model of a status, waypoint and time that defaults to empty strings and zero.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CabStatusModel(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("waypoint")
    var waypoint: Int = 0,
    @SerializedName("time")
    var time: String = ""
)
