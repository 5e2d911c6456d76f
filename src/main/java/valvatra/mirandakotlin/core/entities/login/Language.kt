/*
 * Wraps one string read from or written to the JSON key lang.
 */
package valvatra.mirandakotlin.core.entities.login

import com.google.gson.annotations.SerializedName

data class Language (
    @SerializedName("lang")
   val lang: String
)
