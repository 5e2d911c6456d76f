/*
 * Holds one driver sign-up record: personal details, vehicle details given as ids, photos and
 * registration status with rejection notes; only id, images and status cannot be null.
 */
package valvatra.mirandakotlin.core

data class SignUpDriverInfo(
    val driverBirthDate: String?,
    val driverFirstName: String?,
    val driverLastName: String?,
    val driverMiddleName: String?,
    val driverSex: Gender.GenderState?,
    val id: String,
    val images: List<SignUpPhoto>,
    val vehicleColorId: Long?,
    val vehicleCountryId: Long?,
    val vehicleMaxPass: Long?,
    val vehicleBrandId: Long?,
    val vehicleModelId: Long?,
    val vehicleNumber: String?,
    val vehicleTypeId: Long?,
    val vehicleYear: String?,
    val status: RegistrationStatus,
    val rejectionComment: String?,
    val rejectionReason: String?
)
