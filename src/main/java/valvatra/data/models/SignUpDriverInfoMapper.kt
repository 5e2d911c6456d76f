/*
 * Converts a registration response into SignUpDriverInfo. Status is translated the same way as in
 * SignInUserStatusMapper, and driverSex becomes a Gender.GenderState. Images go through
 * signUpPhoto.asListMapper(), and the other driver and vehicle fields are copied unchanged. Only
 * the rejection reason's displayName is kept, whereas SignInUserStatusMapper also reads
 * locDisplayName.
 */
package valvatra.data.models

import valvatra.data.models.utax.RegistrationResponse
import valvatra.mirandakotlin.core.Gender
import valvatra.mirandakotlin.core.RegistrationStatus
import valvatra.mirandakotlin.core.SignUpDriverInfo

internal object SignUpDriverInfoMapper : Function1<RegistrationResponse, SignUpDriverInfo> {
    override fun invoke(registrationResponse: RegistrationResponse): SignUpDriverInfo {

        // Any other value, including null, becomes PROCESSING.
        val status = when (registrationResponse.status) {
            "rejected" -> RegistrationStatus.REJECTED
            "created" -> RegistrationStatus.CREATED
            "canceled" -> RegistrationStatus.CANCELED
            else -> RegistrationStatus.PROCESSING
        }

        // Null counts as male, and only the exact string "male" matches; any other value, for
        // example "Male" or "female", becomes FEMALE.
        val isMale = when (registrationResponse.driverSex) {
            null -> Gender.GenderState.MALE
            "male" ->  Gender.GenderState.MALE
            else -> Gender.GenderState.FEMALE
        }

        // The images list is converted as a whole by the mapper that signUpPhoto.asListMapper()
        // returns, and rejectionReason is null when the response has none.
        return SignUpDriverInfo(

            driverBirthDate = registrationResponse.driverBirthDate,
            driverFirstName = registrationResponse.driverFirstName,
            driverLastName = registrationResponse.driverLastName,
            driverMiddleName = registrationResponse.driverMiddleName,
            driverSex = isMale,
            id = registrationResponse.id,
            images = signUpPhoto.asListMapper()(registrationResponse.images),
            vehicleColorId = registrationResponse.vehicleColorId,
            vehicleCountryId = registrationResponse.vehicleCountryId,
            vehicleMaxPass = registrationResponse.vehicleMaxPass,
            vehicleBrandId = registrationResponse.vehicleBrandId,
            vehicleModelId = registrationResponse.vehicleModelId,
            vehicleNumber = registrationResponse.vehicleNumber,
            vehicleTypeId = registrationResponse.vehicleTypeId,
            vehicleYear = registrationResponse.vehicleYear,
            status = status,
            rejectionComment = registrationResponse.rejectionComment,
            rejectionReason = registrationResponse.rejectionReason?.displayName
        )
    }

}
