/*
 * Copies the type id and address name of a rest payload entity into a new protobuf payload, which
 * CreateRestRequestMapper serializes into the body of its request.
 */
package valvatra.data.models

import valvatra.mirandakotlin.core.CreateDriverRestPayloadEntity
import pro.valvatra.amelia.proto.driver.DriverRestProto

internal object CreateRestPayloadMapper : (CreateDriverRestPayloadEntity) -> DriverRestProto.CreateDriverRestPayload {

    override fun invoke(data: CreateDriverRestPayloadEntity): DriverRestProto.CreateDriverRestPayload =
        DriverRestProto.CreateDriverRestPayload.newBuilder().apply {
            typeId = data.typeId
            addressName = data.addressName
        }.build()

}
