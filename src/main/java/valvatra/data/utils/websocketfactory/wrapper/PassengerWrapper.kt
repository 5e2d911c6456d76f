/*
 * Copies a trip passenger's id, name and phone number from protobuf into Gson-serializable fields,
 * rendering the id as a string through UUIDWrapper.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class PassengerWrapper(trip: DriverOuterClass.Trip.Passenger) {
    @SerializedName("id")
    val id = UUIDWrapper(trip.id).toString()
    @SerializedName("name")
    val name = trip.name
    @SerializedName("phone_number")
    val phoneNumber = trip.phoneNumber
}
