/*
 * Builds a DriverInfoModelNumberColorRequest from a SignUpUser by copying the request id, the
 * driver's names, birth date and sex, and the vehicle model, number and color ids.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverInfoModelNumberColorRequest
import valvatra.mirandakotlin.core.SignUpUser

internal object SignUpDriverInfoModelNumberColorMapper : (SignUpUser) -> DriverInfoModelNumberColorRequest {
    override fun invoke(user: SignUpUser): DriverInfoModelNumberColorRequest {
        // Every field except requestId is asserted with !!, so a SignUpUser missing any one of
        // them throws NullPointerException here. Sex is sent as its nameGender value.
        return DriverInfoModelNumberColorRequest(
                id = user.requestId,
                driverFirstName = user.driverFirstName!!,
                driverLastName = user.driverLastName!!,
                driverMiddleName = user.driverMiddleName!!,
                driverBirthDate = user.driverBirthDate!!,
                driverSex = user.driverSex!!.nameGender,
                vehicleModelId = user.vehicleModelId!!,
                vehicleNumber = user.vehicleNumber!!,
                vehicleColorId = user.vehicleColorId!!)
    }

}
