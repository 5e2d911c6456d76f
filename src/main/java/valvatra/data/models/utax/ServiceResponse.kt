/*
 * Service from JSON with its id, its name and the city it belongs to, nested as a CityResponse.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ServiceResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("city")
    val city: CityResponse,
)
