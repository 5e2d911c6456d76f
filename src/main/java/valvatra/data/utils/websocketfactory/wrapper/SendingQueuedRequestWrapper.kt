/*
 * Turns a protobuf SendingQueuedRequest into a Gson-serializable object whose ids are strings made
 * by UUIDWrapper, and whose toTripProposal hands id, requestId and isReserved on, in that order,
 * as a TripProposal.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.TripProposal
import pro.valvatra.miranda.driver.DriverOuterClass

class SendingQueuedRequestWrapper(source: DriverOuterClass.SendingQueuedRequest) {
    @SerializedName("id") val id = UUIDWrapper(source.id).toString()
    @SerializedName("request_id") val requestId: String = UUIDWrapper(source.requestId).toString()
    @SerializedName("is_reserved") val isReserved: Boolean = source.isReserved

    fun toTripProposal(): TripProposal = TripProposal(id, requestId, isReserved)
}
