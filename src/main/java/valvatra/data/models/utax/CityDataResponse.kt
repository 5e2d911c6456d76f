/*
 * Gson wrapper that reads the JSON "data" array into a list of ServiceResponse.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CityDataResponse(
    @SerializedName("data")
    val list: List<ServiceResponse>,
)
