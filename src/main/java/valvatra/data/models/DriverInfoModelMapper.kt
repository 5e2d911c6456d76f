/*
 * Builds a DriverInfoEntity from a DriverInfoModel by copying the first, last and middle names as
 * they are, with no trimming or defaults.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverInfoModel
import valvatra.mirandakotlin.core.DriverInfoEntity

internal object DriverInfoModelMapper : (DriverInfoModel) -> DriverInfoEntity {

    override fun invoke(source: DriverInfoModel): DriverInfoEntity =
        DriverInfoEntity(
            firstName = source.firstName,
            lastName = source.lastName,
            middleName = source.middleName
        )
}
