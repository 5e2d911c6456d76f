/*
 * Holds only the fare multiplier from a minimal request's fare message, serialized under the key
 * "multiplier".
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName

import pro.valvatra.miranda.driver.DriverOuterClass

class MinimalFareWrapper(source: DriverOuterClass.Request.MinimalRequest.Fare) {
    @SerializedName("multiplier") val multiplier = source.multiplier
}
