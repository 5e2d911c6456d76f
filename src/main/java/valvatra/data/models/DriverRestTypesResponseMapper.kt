/*
 * Decodes a protobuf driver rest types response from raw bytes and returns a domain entity holding
 * its types.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.GetDriverRestTypesResponseEntity
import pro.valvatra.amelia.proto.driver.DriverRestProto

internal object DriverRestTypesResponseMapper : (ByteString) -> GetDriverRestTypesResponseEntity {

    override fun invoke(bytes: ByteString): GetDriverRestTypesResponseEntity {
        val response = DriverRestProto.GetDriverRestTypesResponse.parseFrom(bytes)
        // The repeated types field is passed as a whole to the list mapper obtained from
        // driverRestTypeEntity.
        return GetDriverRestTypesResponseEntity(
            driverRestTypeEntity.asListMapper().invoke(response.typesList)
        )
    }
}
