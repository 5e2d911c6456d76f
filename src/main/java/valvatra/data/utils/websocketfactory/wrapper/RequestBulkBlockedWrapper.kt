/*
 * Holds only the message text of a blocked request bulk, which Gson serializes under the "message"
 * key.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class RequestBulkBlockedWrapper(blocked: DriverOuterClass.RequestBulkBlocked) {
    @SerializedName("message")
    val message = blocked.message
}
