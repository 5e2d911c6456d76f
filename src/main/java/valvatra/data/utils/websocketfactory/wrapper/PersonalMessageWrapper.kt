/*
 * Flattens a protobuf personal message into Gson-serializable fields. The id becomes a string
 * through UUIDWrapper, while priority and message text are copied unchanged.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class PersonalMessageWrapper(personalMessage: DriverOuterClass.PersonalMessage) {
    @SerializedName("id")
    val id = UUIDWrapper(personalMessage.id).toString()
    @SerializedName("priority")
    val priority = personalMessage.priority
    @SerializedName("message")
    val message = personalMessage.message
}
