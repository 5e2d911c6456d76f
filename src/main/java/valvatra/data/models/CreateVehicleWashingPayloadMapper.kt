/*
 * Turns a vehicle washing payload entity into its protobuf form. A scheduled time is attached only
 * when the washing is not applied immediately.
 */
package valvatra.data.models

import com.google.protobuf.Timestamp
import valvatra.mirandakotlin.core.CreateVehicleWashingPayloadEntity
import pro.valvatra.amelia.proto.driver.VehicleWashingProto

internal object CreateVehicleWashingPayloadMapper : (CreateVehicleWashingPayloadEntity) -> VehicleWashingProto.CreateVehicleWashingPayload {

    override fun invoke(data: CreateVehicleWashingPayloadEntity): VehicleWashingProto.CreateVehicleWashingPayload =
        VehicleWashingProto.CreateVehicleWashingPayload.newBuilder().apply {
            addressName = data.addressName
            isApplyNow = data.isApplyNow
            // When isApplyNow is true, assignedAt stays unset. Otherwise a timeStamp of 1000 gives
            // a Timestamp of 1000 seconds and zero nanos.
            if (!data.isApplyNow) {
                assignedAt = Timestamp.newBuilder().apply {
                    seconds = data.timeStamp
                }.build()
            }
        }.build()

}
