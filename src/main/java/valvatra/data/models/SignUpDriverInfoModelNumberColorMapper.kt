package valvatra.data.models

import valvatra.data.models.utax.DriverInfoModelNumberColorRequest
import valvatra.mirandakotlin.core.SignUpUser

internal object SignUpDriverInfoModelNumberColorMapper : (SignUpUser) -> DriverInfoModelNumberColorRequest {
    /**
     * Every driver and vehicle field must be set before mapping, or the non-null assertions throw
     * NullPointerException. Sex is sent by its nameGender.
     */
    override fun invoke(p1: SignUpUser): DriverInfoModelNumberColorRequest {
        return DriverInfoModelNumberColorRequest(
                id = p1.requestId,
                driverFirstName = p1.driverFirstName!!,
                driverLastName = p1.driverLastName!!,
                driverMiddleName = p1.driverMiddleName!!,
                driverBirthDate = p1.driverBirthDate!!,
                driverSex = p1.driverSex!!.nameGender,
                vehicleModelId = p1.vehicleModelId!!,
                vehicleNumber = p1.vehicleNumber!!,
                vehicleColorId = p1.vehicleColorId!!)
    }

}
