/*
 * Carries only the id of a deleted request, converted to a string through UUIDWrapper for Gson.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class RequestDeletedWrapper(requestDeleted: DriverOuterClass.RequestDeleted) {
    @SerializedName("id")
    val id = UUIDWrapper(requestDeleted.id).toString()
}
