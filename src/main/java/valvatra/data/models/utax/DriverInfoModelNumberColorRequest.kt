/*
 * Repeats the driver fields of the gender and birthday request and adds the vehicle model, number
 * and color, all sent as one Gson-serialized body.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Model and color are numeric Long ids, while the vehicle number stays a string.
 */
data class DriverInfoModelNumberColorRequest(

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

    @SerializedName("vehicle_model_id")
    val vehicleModelId: Long,

    @SerializedName("vehicle_number")
    val vehicleNumber: String,

    @SerializedName("vehicle_color_id")
    val vehicleColorId: Long
)
