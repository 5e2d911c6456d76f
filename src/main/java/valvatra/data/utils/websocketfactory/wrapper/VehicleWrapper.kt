/*
 * Copies a protobuf vehicle's number, brand and model into plain strings that Gson serializes
 * under the same key names.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class VehicleWrapper(
    source: DriverOuterClass.Account.Vehicle,
) {
    @SerializedName("number")
    val number: String = source.number

    @SerializedName("brand")
    val brand: String = source.brand

    @SerializedName("model")
    val model: String = source.model
}
