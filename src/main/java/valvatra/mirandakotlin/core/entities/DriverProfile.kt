/*
 * Gson-parsed driver profile whose nullable tin field comes from the JSON key "tin".
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class DriverProfile(
	@SerializedName("tin") val tin: String?
)
