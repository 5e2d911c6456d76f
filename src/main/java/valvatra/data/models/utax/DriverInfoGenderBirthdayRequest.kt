/*
 * Builds a request body that Gson writes with a request id and the driver's names, birth date and
 * sex, all non-null strings under snake_case keys.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DriverInfoGenderBirthdayRequest(

    @SerializedName("request_id")
    val id: String,

    @SerializedName("driver_first_name")
    val driverFirstName: String,

    @SerializedName("driver_last_name")
    val driverLastName: String,

    @SerializedName("driver_middle_name")
    val driverMiddleName: String,

    @SerializedName("driver_birth_date")
    val driverBirthDate: String,

    @SerializedName("driver_sex")
    val driverSex: String,
)
