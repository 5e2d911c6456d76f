/*
 * The vehicle number, brand and model as plain strings mapped from JSON.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class VehicleInfoModel(
    @SerializedName("number")
    val number: String,
    @SerializedName("brand")
    val brand: String,
    @SerializedName("model")
    val model: String,
)
