/*
 * The driver's first, last and middle names, which Gson reads from snake_case JSON fields.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class DriverInfoModel(
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("middle_name")
    val middleName: String,
)
