/*
 * Gson-mapped request body that pairs a driver's personal details with vehicle details under
 * snake_case JSON keys.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Only vehicleTypeId is nullable, and Gson's default settings omit null fields. Colour, country,
 * model and type go out as numeric Long ids, while birth date and sex stay plain strings whose
 * format the code does not fix.
 */
data class DriverInfoRequest(
   @SerializedName("driver_birth_date")
   val driverBirthDate: String,
   @SerializedName("driver_first_name")
   val driverFirstName: String,
   @SerializedName("driver_last_name")
   val driverLastName: String,
   @SerializedName("driver_middle_name")
   val driverMiddleName: String,
   @SerializedName("driver_sex")
   val driverSex: String,
   @SerializedName("request_id")
   val requestId: String,
   @SerializedName("vehicle_color_id")
   val vehicleColorId: Long,
   @SerializedName("vehicle_country_id")
   val vehicleCountryId: Long,
   @SerializedName("vehicle_max_pass")
   val vehicleMaxPass: Long,
   @SerializedName("vehicle_model_id")
   val vehicleModelId: Long,
   @SerializedName("vehicle_number")
   val vehicleNumber: String,
   @SerializedName("vehicle_type_id")
   val vehicleTypeId: Long?,
   @SerializedName("vehicle_year")
   val vehicleYear: Long
)
