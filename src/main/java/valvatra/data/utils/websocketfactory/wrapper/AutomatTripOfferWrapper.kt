/*
 * Exposes an automated trip offer's id for Gson, rendered as a string through UUIDWrapper.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import pro.valvatra.miranda.driver.DriverOuterClass

class AutomatTripOfferWrapper(source: DriverOuterClass.TripOffer.AutomatTripOffer) {
    @SerializedName("id")
    val id = source.id.let(::UUIDWrapper).toString()
}
