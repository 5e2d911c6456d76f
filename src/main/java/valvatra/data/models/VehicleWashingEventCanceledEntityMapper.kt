/*
 * Turns a protobuf vehicle washing event into a cancellation entity, storing the event's id as
 * requestId and reading no other field.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.VehicleWashingEventCanceledEntity
import pro.valvatra.amelia.proto.driver.EventProto

internal object VehicleWashingEventCanceledEntityMapper : (EventProto.VehicleWashingEvent) -> VehicleWashingEventCanceledEntity {
    override fun invoke(model: EventProto.VehicleWashingEvent): VehicleWashingEventCanceledEntity =
        VehicleWashingEventCanceledEntity(
            requestId = model.id
        )
}
