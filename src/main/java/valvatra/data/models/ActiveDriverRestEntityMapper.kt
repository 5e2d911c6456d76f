/*
 * Copies an active driver rest protobuf message into ActiveDriverRestEntity field by field,
 * keeping only the whole seconds of the startedAt timestamp.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.ActiveDriverRestEntity
import pro.valvatra.amelia.proto.driver.DriverRestProto.ActiveDriverRest

val activeDriverRestEntity = object : Mapper<ActiveDriverRest, ActiveDriverRestEntity> {
    override fun invoke(arg: ActiveDriverRest): ActiveDriverRestEntity = with(arg) {
        ActiveDriverRestEntity(id, typeId, addressName, duration, arg.startedAt.seconds)
    }
}
