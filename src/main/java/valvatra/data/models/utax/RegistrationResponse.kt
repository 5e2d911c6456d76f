/*
 * Holds the driver and vehicle registration record that Gson builds from JSON, with each property
 * bound to its snake_case key through @SerializedName. Driver details, vehicle attributes, images,
 * status and rejection data are all nullable, so a key that is missing from the JSON leaves that
 * property null. The rejection reason comes as a nested RejectionReason object.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Only id is declared non-null. Birth date and vehicle year stay raw strings. Colour, country,
 * brand, model and type are numeric ids, not names.
 */
data class RegistrationResponse(

    @SerializedName("driver_birth_date")
    val driverBirthDate: String?,

    @SerializedName("driver_first_name")
    val driverFirstName: String?,

    @SerializedName("driver_last_name")
    val driverLastName: String?,

    @SerializedName("driver_middle_name")
    val driverMiddleName: String?,

    @SerializedName("driver_sex")
    val driverSex: String?,

    @SerializedName("id")
    val id: String,

    @SerializedName("vehicle_color_id")
    val vehicleColorId: Long?,

    @SerializedName("vehicle_country_id")
    val vehicleCountryId: Long?,

    @SerializedName("vehicle_max_pass")
    val vehicleMaxPass: Long?,

    @SerializedName("vehicle_brand_id")
    val vehicleBrandId: Long?,

    @SerializedName("vehicle_model_id")
    val vehicleModelId: Long?,

    @SerializedName("vehicle_number")
    val vehicleNumber: String?,

    @SerializedName("vehicle_type_id")
    val vehicleTypeId: Long?,

    @SerializedName("vehicle_year")
    val vehicleYear: String?,

    @SerializedName("images")
    val images: List<SignUpPhotoResponse>?,

    @SerializedName("status")
    val status: String?,

    @SerializedName("rejection_comment")
    val rejectionComment: String?,

    @SerializedName("rejection_reason")
    val rejectionReason: RejectionReason?
)
