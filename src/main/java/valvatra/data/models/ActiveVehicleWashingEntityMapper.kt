/*
 * Copies an active vehicle washing protobuf message into ActiveVehicleWashingEntity, keeping its
 * id, its address name and only the whole seconds of startedAt.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ActiveVehicleWashingEntity
import pro.valvatra.amelia.proto.driver.VehicleWashingProto.ActiveVehicleWashing

val activeVehicleWashingEntity = object : Mapper<ActiveVehicleWashing, ActiveVehicleWashingEntity> {
    override fun invoke(arg: ActiveVehicleWashing): ActiveVehicleWashingEntity = with(arg) {
        ActiveVehicleWashingEntity(id, addressName, startedAt.seconds)
    }
}
