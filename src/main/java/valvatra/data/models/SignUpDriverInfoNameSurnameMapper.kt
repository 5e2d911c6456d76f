/*
 * Builds a DriverInfoNameSurnameRequest from the request id and the driver's three name fields of
 * a SignUpUser.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverInfoNameSurnameRequest
import valvatra.mirandakotlin.core.SignUpUser

internal object SignUpDriverInfoNameSurnameMapper : (SignUpUser) -> DriverInfoNameSurnameRequest {
    override fun invoke(user: SignUpUser): DriverInfoNameSurnameRequest {
        // Each name field is asserted with !!, so a missing one throws NullPointerException.
        return DriverInfoNameSurnameRequest(
                id = user.requestId,
                driverFirstName = user.driverFirstName!!,
                driverLastName = user.driverLastName!!,
                driverMiddleName = user.driverMiddleName!!)
    }
}
