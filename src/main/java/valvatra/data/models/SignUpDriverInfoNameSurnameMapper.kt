package valvatra.data.models

import valvatra.data.models.utax.DriverInfoNameSurnameRequest
import valvatra.mirandakotlin.core.SignUpUser

internal object SignUpDriverInfoNameSurnameMapper : (SignUpUser) -> DriverInfoNameSurnameRequest {
    /**
     * First, last and middle name must all be non-null. A missing middle name throws here as well.
     */
    override fun invoke(p1: SignUpUser): DriverInfoNameSurnameRequest {
        return DriverInfoNameSurnameRequest(
                id = p1.requestId,
                driverFirstName = p1.driverFirstName!!,
                driverLastName = p1.driverLastName!!,
                driverMiddleName = p1.driverMiddleName!!)
    }
}
