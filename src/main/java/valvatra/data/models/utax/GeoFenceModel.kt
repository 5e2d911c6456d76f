/*
 * Gson model of a named area given by a center PointModel and a Float radius, plus an Int type.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class GeoFenceModel(

    @SerializedName("name")
    val name: String,

    @SerializedName("center")
    val center: PointModel,

    @SerializedName("radius")
    val radius: Float,

    @SerializedName("type")
    val type: Int
)
