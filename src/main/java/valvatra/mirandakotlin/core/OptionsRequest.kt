/*
 * Request body whose list of option keys Gson writes under "keys".
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

class OptionsRequest(
    @SerializedName("keys")
    val keys: List<String>,
)
