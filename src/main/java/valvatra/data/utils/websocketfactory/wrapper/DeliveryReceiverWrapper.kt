/*
 * Carries a delivery receiver's name and phone number from the protobuf message into Gson-named
 * fields and on into DeliveryReceiverEntity.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.requests.DeliveryReceiverEntity
import pro.valvatra.miranda.driver.DriverOuterClass

class DeliveryReceiverWrapper(source: DriverOuterClass.DeliveryReceiver) {
    /**
     * Name is null when unset in the message; phone number has no such check.
     */
    @SerializedName("name") val name: String? = if (!source.hasName()) null else source.name
    @SerializedName("phone_number") val phoneNumber: String = source.phoneNumber

    fun toEntity(): DeliveryReceiverEntity {
        return DeliveryReceiverEntity(
            name,
            phoneNumber
        )
    }
}
