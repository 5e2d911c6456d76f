/*
 * Turns a SignUpUser into a DriverInfoRequest, unwrapping its nullable fields and converting the
 * vehicle colour, country, model, passenger count and year to Long.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverInfoRequest
import valvatra.mirandakotlin.core.SignUpUser

internal object DriverInfoRequestMapper : (SignUpUser) -> DriverInfoRequest {
    override fun invoke(source: SignUpUser): DriverInfoRequest = source.run {
        // Each field read with !! must be set beforehand, because a null one throws
        // NullPointerException here; requestId and vehicleTypeId pass through without that check,
        // and sex is sent as its nameGender value.
        DriverInfoRequest(
            driverBirthDate = driverBirthDate!!,
            driverFirstName = driverFirstName!!,
            driverLastName = driverLastName!!,
            driverMiddleName = driverMiddleName!!,
            driverSex = driverSex!!.nameGender,
            requestId = source.requestId,
            vehicleColorId = vehicleColorId!!.toLong(),
            vehicleCountryId = vehicleCountryId!!.toLong(),
            vehicleMaxPass = vehicleMaxPass!!.toLong(),
            vehicleModelId = vehicleModelId!!.toLong(),
            vehicleNumber = vehicleNumber!!,
            vehicleTypeId = source.vehicleTypeId,
            vehicleYear = vehicleYear!!.toLong()
        )
    }
}
