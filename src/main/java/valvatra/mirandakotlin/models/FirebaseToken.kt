/*
 * Describes a device and its Firebase token as nullable Gson-mapped fields, built from JSON
 * through fromJson.
 */
package valvatra.mirandakotlin.models

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.annotations.SerializedName

data class FirebaseToken(
    @SerializedName("name") val name: String?,
    @SerializedName("manufacturer") val manufacturer: String?,
    @SerializedName("device_id") val deviceId: String?,
    @SerializedName("os") val os: String?,
    @SerializedName("firebase_token") val token: String?,
    @SerializedName("local_time") val localTime: Long?,
    @SerializedName("locale") val locale: String?
) {
    companion object {
        fun fromJson(json: String?): FirebaseToken? {
            return try {
                // A null input is parsed as an empty object, which gives an instance whose fields
                // are all null.
                Gson().fromJson(json ?: "{}", FirebaseToken::class.java)
            } catch (e: JsonSyntaxException) {
                // Malformed JSON gives null instead of propagating the exception.
                null
            }
        }
    }
}
