/*
 * Gson-mapped address record that pairs a city key and display text with a street location and an
 * address type.
 */
package valvatra.mirandakotlin.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Serializable, so a whole address can travel through Java serialization.
 */
data class Address(
    @SerializedName("city_key") val city: String,
    @SerializedName("display_name") val displayName: String,
    @SerializedName("id") val id: String,
    @SerializedName("location") val location: StreetLocation,
    @SerializedName("street_id") val streetId: String? = "",
    @SerializedName("address_type") var placeType: PlaceType = PlaceType.BUILDING
) : Serializable
