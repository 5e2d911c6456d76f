/*
 * Builds the gender-and-birthday request from a SignUpUser, sending sex as its nameGender. Because
 * of the !! on the three names, the birth date and sex, all five must be set before calling, or a
 * NullPointerException is thrown.
 */
package valvatra.data.models

import valvatra.data.models.utax.DriverInfoGenderBirthdayRequest
import valvatra.mirandakotlin.core.SignUpUser

internal object SignUpDriverInfoGenderBirthdayMapper : Function1<SignUpUser, DriverInfoGenderBirthdayRequest> {

    override fun invoke(input: SignUpUser): DriverInfoGenderBirthdayRequest {
        return DriverInfoGenderBirthdayRequest(
            id = input.requestId,
            driverFirstName = input.driverFirstName!!,
            driverLastName = input.driverLastName!!,
            driverMiddleName = input.driverMiddleName!!,
            driverBirthDate = input.driverBirthDate!!,
            driverSex = input.driverSex!!.nameGender
        )
    }

}
