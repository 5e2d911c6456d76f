/*
 * Decodes a protobuf driver expense types response from raw bytes and returns a domain entity
 * holding its converted list of types.
 */
package valvatra.data.models

import com.google.protobuf.ByteString
import valvatra.mirandakotlin.core.GetDriverExpenseTypesResponseEntity
import pro.valvatra.amelia.proto.driver.DriverExpenseProto

internal object DriverExpenseTypesResponseMapper : (ByteString) -> GetDriverExpenseTypesResponseEntity {

    override fun invoke(bytes: ByteString): GetDriverExpenseTypesResponseEntity {
        // Malformed bytes make parseFrom throw, so no entity is built.
        val response = DriverExpenseProto.GetDriverExpenseTypesResponse.parseFrom(bytes)
        return GetDriverExpenseTypesResponseEntity(
            driverExpenseTypeEntity.asListMapper().invoke(response.typesList)
        )
    }
}
