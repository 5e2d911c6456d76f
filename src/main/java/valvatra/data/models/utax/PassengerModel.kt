/*
 * Gson-mapped passenger record that is also Serializable, so the whole object can go wherever Java
 * serialization is used.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * When built in code, id defaults to an empty string but nameStr defaults to null.
 */
data class PassengerModel(
    @SerializedName("name_str")
    val nameStr : String? = null,
    @SerializedName("id")
    val id : String? = "",
    @SerializedName("profile_pic")
    val profilePic: String = "",
    @SerializedName("rating")
    val rating: Int = 0,
    @SerializedName("is_new")
    val isNew: Boolean = true,
):
    Serializable
