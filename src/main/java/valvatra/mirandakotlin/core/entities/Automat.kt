/*
 * Gson-mapped automat settings; the simple-mode filter is nullable, so it may be absent.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

data class Automat(
    @SerializedName("simple_mode_filter")
    val simpleModeFilter: SimpleModeFilter?
)
