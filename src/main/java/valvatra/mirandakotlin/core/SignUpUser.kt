/*
 * Holds one immutable sign-up record: its registration status, the phone, code, token and service
 * it came with, optional driver and vehicle details, and lists of submitted and rejected photos.
 */
package valvatra.mirandakotlin.core

/**
 * As a data class, equality, hashing, toString and copy use every constructor property; nullable
 * fields are ones a record may lack.
 */
data class SignUpUser(
        val status: RegistrationStatus,
        val rejectionComment: String?,
        val signUpVerificationCode: String,
        val signUpPhoneNumber: String,
        val signUpAccessToken: String,
        val serviceId: String,
        val driverBirthDate: String?,
        val driverFirstName: String?,
        val driverLastName: String?,
        val driverMiddleName: String?,
        val driverSex: Gender.GenderState?,
        val images: List<SignUpPhoto>,
        val requestId: String,
        val vehicleColorId: Long?,
        val vehicleCountryId: Long?,
        val vehicleMaxPass: Long?,
        val vehicleBrandId: Long?,
        val vehicleModelId: Long?,
        val vehicleNumber: String?,
        val vehicleTypeId: Long?,
        val vehicleYear: String?,
        val rejectedImages: List<SignUpPhoto>,
        val rejectionReason: String?
)
