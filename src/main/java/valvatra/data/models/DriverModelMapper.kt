/*
 * Builds a DriverEntity from a DriverModel, copying the ids, pin, callsign and blocked flag as
 * they are and converting the nested driver and vehicle info.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverModel
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.DriverInfoEntity
import valvatra.mirandakotlin.core.VehicleInfoEntity

internal object DriverModelMapper : (DriverModel) -> DriverEntity {

    override fun invoke(source: DriverModel): DriverEntity {
        // The registration code is fixed here and not read from the source. A null driverInfo or
        // vehicle is replaced by an entity of three empty strings, so neither is null in the
        // result.
        return DriverEntity(
            driverRegistrationCode = "",
            driverId = source.driverId,
            cabId = source.cabId,
            pin = source.pin,
            callsign = source.callsign,
            isBlocked = source.isBlocked,
            driverInfo = source.driverInfo?.let { driverInfoModel(it) } ?: DriverInfoEntity("", "", ""),
            vehicle = source.vehicle?.let { vehicleInfoModel(it) } ?: VehicleInfoEntity("", "", "")
        )
    }
}
