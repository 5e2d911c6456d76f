/*
 * Wraps each queued request of a protobuf list in a SendingQueuedRequestWrapper. toTripProposals
 * maps them, in the same order, to TripProposal objects.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.TripProposal
import pro.valvatra.miranda.driver.DriverOuterClass

class SendingQueuedRequestListWrapper(sendingQueuedRequestList: DriverOuterClass.SendingQueuedRequestList) {
    @SerializedName("queued_requests")
    val queuedRequestsList = sendingQueuedRequestList.queuedRequestsList.map {
        SendingQueuedRequestWrapper(it)
    }

    /**
     * An empty queued list yields an empty proposal list.
     */
    fun toTripProposals(): List<TripProposal> {
        return queuedRequestsList.map {
            it.toTripProposal()
        }
    }
}
