/*
 * Turns a protobuf vehicle washing event into VehicleWashingEventEntity, keeping only the event id
 * as requestId. It takes the same input type as the cancellation mapper.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.VehicleWashingEventEntity
import pro.valvatra.amelia.proto.driver.EventProto

internal object VehicleWashingEventEntityMapper : (EventProto.VehicleWashingEvent) -> VehicleWashingEventEntity {
    override fun invoke(model: EventProto.VehicleWashingEvent): VehicleWashingEventEntity =
        VehicleWashingEventEntity(
            requestId = model.id
        )
}
