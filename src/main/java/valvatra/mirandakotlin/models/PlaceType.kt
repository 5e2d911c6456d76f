/*
 * Address kinds read by Gson; the JSON value street maps to BUILDING.
 */
package valvatra.mirandakotlin.models

import com.google.gson.annotations.SerializedName

enum class PlaceType {

    @SerializedName("place") PLACE,
    @SerializedName("street_name") STREET_NAME,
    @SerializedName("street") BUILDING

}
