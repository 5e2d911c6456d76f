/*
 * Gson maps the JSON "data" array into a mutable list of countries.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class CountryDataResponse(
    @SerializedName("data")
    val data: MutableList<CountryResponse>,
)
