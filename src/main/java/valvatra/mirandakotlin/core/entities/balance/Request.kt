package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson model of the request that TransactionData.request may point to. It holds its id, a list of
 * WaypointBalance, and createdAt kept as a raw string rather than a parsed date.
 */
data class Request(
    @SerializedName("waypoints")
    val waypoints: List<WaypointBalance>,
    @SerializedName("created_at")
    val createdAt: String,
    @SerializedName("id")
    val id: String
) : Serializable
