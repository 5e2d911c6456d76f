/*
 * Gson wrapper that reads a list of addresses from the data field.
 */
package valvatra.mirandakotlin.models

import com.google.gson.annotations.SerializedName

data class CityData(
    @SerializedName("data")
    val list: List<Address>
)
