/*
 * Copies a request passenger's id, as a UUIDWrapper string, and name into fields Gson serializes
 * under "id" and "name".
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class RequestPassengerWrapper(passenger: DriverOuterClass.Request.Passenger) {
    @SerializedName("id")
    val id = UUIDWrapper(passenger.id).toString()

    @SerializedName("name")
    val name = passenger.name
}
