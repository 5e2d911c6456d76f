/*
 * Gson fills this class from a JSON point's lat and lng values, which may be null.
 */
package valvatra.mirandakotlin.core.entities.compensation

import com.google.gson.annotations.SerializedName

class CompensationLocationEntity(

    @SerializedName("lat")
    val lat: Double?,
    @SerializedName("lng")
    val lng: Double?

)
